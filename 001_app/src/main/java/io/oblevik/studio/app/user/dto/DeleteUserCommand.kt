/*
 * Carries the login of the user to delete, its only identifier.
 */
package io.oblevik.studio.app.user.dto

data class DeleteUserCommand(
        val userLogin: String
)
