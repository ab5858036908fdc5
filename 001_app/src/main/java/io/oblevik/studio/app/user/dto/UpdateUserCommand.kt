/*
 * New names, e-mail and roles for the user found by login.
 */
package io.oblevik.studio.app.user.dto

data class UpdateUserCommand(
        val userLogin: String,
        val firstName: String,
        val lastName: String,
        val email: String?,
        val roles: Set<String>
)
