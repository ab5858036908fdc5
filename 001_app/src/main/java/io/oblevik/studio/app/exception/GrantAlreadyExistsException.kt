package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode

/**
 *
 * Thrown to indicate that a grant with the
 * specified code already exists.
 */
class GrantAlreadyExistsException(code : String) : StudioException(
         message = "Grant with code: $code already exists!"
        ,messageCode = MessageCode.GRANT_ALREADY_EXISTS
        ,messageParams = arrayOf(code)
)
