package io.oblevik.studio.app.passwordtoken

import org.springframework.boot.context.properties.ConfigurationProperties

/**
 * url is the front end address the mailed set and reset password links point to.
 */
@ConfigurationProperties(prefix = "oblevik.studio.password-token")
data class PasswordTokenProperties(
    val sendResetTokens: Boolean,
    val url: String,
    val resetPasswordMailFrom: String,
) {
    fun shouldSendResetTokens(): Boolean = sendResetTokens
}
