/*
 * Not-found error for a user; UserAdapter passes a login, or an e-mail in the e-mail lookup.
 */
package io.oblevik.studio.app.user.out.adapter.jpa

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.StudioResourceNotFoundException

class UserNotFoundException(login: String) : StudioResourceNotFoundException(
    "User $login not found!",
    MessageCode.USER_NOT_FOUND,
    arrayOf(login)
)
