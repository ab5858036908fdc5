/*
 * Carries the login that identifies which user to activate.
 */
package io.oblevik.studio.app.user.dto

data class ActivateUserCommand(
        val userLogin: String
)
