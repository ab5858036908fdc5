/*
 * Carries a login and its new plain password into ChangeUserPasswordUseCase.
 */
package io.oblevik.studio.app.user.dto

data class ChangeUserPasswordCommand(
        val userLogin: String,
        val password: String
)
