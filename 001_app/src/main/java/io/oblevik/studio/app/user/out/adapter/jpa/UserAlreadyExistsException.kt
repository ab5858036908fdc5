/*
 * Raised by UserAdapter when a new user's login is already stored; the login is the message
 * parameter.
 */
package io.oblevik.studio.app.user.out.adapter.jpa

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.StudioException

class UserAlreadyExistsException(login: String) : StudioException(
    message = "User $login already exists!",
    messageCode = MessageCode.USER_ALREADY_EXISTS,
    messageParams = arrayOf(login)
)
