/*
 * Input to user creation; a null password makes the user start unactivated.
 */
package io.oblevik.studio.app.user.dto

data class CreateUserCommand(
        val userLogin: String,
        val firstName: String,
        val lastName: String,
        val email: String?,
        val password: String?,
        val roles: Set<String>
)
