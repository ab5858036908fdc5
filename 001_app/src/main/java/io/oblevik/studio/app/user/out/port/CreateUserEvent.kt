/*
 * Port-side copy of CreateUserCommand; from copies every field unchanged. A null password or
 * e-mail passes through and decides, in UserAdapter, the new user's status and whether an
 * activation token is stored.
 */
package io.oblevik.studio.app.user.out.port

import io.oblevik.studio.app.user.dto.CreateUserCommand

data class CreateUserEvent(
    val userLogin: String,
    val firstName: String,
    val lastName: String,
    val email: String?,
    val password: String?,
    val roles: Set<String>
) {
    companion object {
        fun from(command: CreateUserCommand) = CreateUserEvent(
            userLogin = command.userLogin,
            firstName = command.firstName,
            lastName = command.lastName,
            email = command.email,
            password = command.password,
            roles = command.roles
        )
    }
}
