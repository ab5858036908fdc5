package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode

/**
 *
 * Thrown to indicate that a grant with the
 * specified code could not be found.
 */
class GrantNotFoundException(code: String) : StudioException(
        message = "Grant with code: $code not found!"
        ,messageCode = MessageCode.GRANT_NOT_FOUND
        ,messageParams = arrayOf(code)
)
