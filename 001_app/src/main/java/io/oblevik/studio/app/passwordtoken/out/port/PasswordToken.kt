/*
 * Port-side view of a stored token: its value, owner's e-mail and e-mail type.
 */
package io.oblevik.studio.app.passwordtoken.out.port

import io.oblevik.studio.domain.user.ResetPasswordEmailType

data class PasswordToken(
    val token: String,
    val email: String,
    val emailType: ResetPasswordEmailType,
)
