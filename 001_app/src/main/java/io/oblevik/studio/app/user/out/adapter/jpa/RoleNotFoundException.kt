/*
 * Raised when a role code in a create, update or import has no stored role; the code becomes the
 * message parameter.
 */
package io.oblevik.studio.app.user.out.adapter.jpa

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.StudioException

class RoleNotFoundException(code: String) : StudioException(
    message = "Role $code not found!",
    messageCode = MessageCode.ROLE_NOT_FOUND,
    messageParams = arrayOf(code)
)
