/*
 * A token still waiting to be mailed, with its recipient and e-mail type.
 */
package io.oblevik.studio.app.passwordtoken.dto

import io.oblevik.studio.domain.user.ResetPasswordEmailType

data class GetNewPasswordTokenResult(
    val email: String,
    val token: String,
    val emailType: ResetPasswordEmailType,
)
