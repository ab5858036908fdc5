/*
 * Port-side copy of UpdateUserCommand; from copies every field. UserAdapter overwrites the names,
 * the e-mail and the whole role set, so a null e-mail clears the stored one.
 */
package io.oblevik.studio.app.user.out.port

import io.oblevik.studio.app.user.dto.UpdateUserCommand

data class UpdateUserEvent(
    val userLogin: String,
    val firstName: String,
    val lastName: String,
    val email: String?,
    val roles: Set<String>
) {
    companion object {
        fun from(command: UpdateUserCommand) = UpdateUserEvent(
            userLogin = command.userLogin,
            firstName = command.firstName,
            lastName = command.lastName,
            email = command.email,
            roles = command.roles
        )
    }
}
