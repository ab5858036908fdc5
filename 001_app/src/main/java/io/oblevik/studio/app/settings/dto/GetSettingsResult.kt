/*
 * Carries the settings values from the use case, including a nested password constraint group, for
 * the web adapter to map.
 */
package io.oblevik.studio.app.settings.dto

data class GetSettingsResult(
    val sendResetPasswordTokens: Boolean,
    val loginAttemptsLimit: Int,
    val loginAttemptsRetention: Int,
    val securityType: String,
    val passwordConstraints: PasswordConstraints,
    val globalSearchMatrixScanEnabled: Boolean,
) {
    data class PasswordConstraints(
        val minLength: Int,
    )
}
