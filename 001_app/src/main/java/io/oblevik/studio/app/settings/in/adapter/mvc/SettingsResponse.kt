/*
 * Defines the JSON body of the settings endpoint and how the use case result maps into it, so the
 * web shape stays separate from GetSettingsResult.
 */
package io.oblevik.studio.app.settings.`in`.adapter.mvc

import io.oblevik.studio.app.settings.dto.GetSettingsResult

data class SettingsResponse(
    val sendPasswordToken: Boolean,
    val loginAttemptsLimit: Int,
    val loginAttemptsRetention: Int,
    val securityType: String,
    val passwordConstraints: PasswordConstraints,
    val globalSearchMatrixScanEnabled: Boolean,
) {
    data class PasswordConstraints(
        val minLength: Int,
    )

    companion object {
        /**
         * Copies each field one to one, except that sendResetPasswordTokens is exposed as
         * sendPasswordToken. Renaming either side means updating this mapping to match. The nested
         * constraints are rebuilt as this response's own type.
         */
        fun from(result: GetSettingsResult): SettingsResponse =
            SettingsResponse(
                sendPasswordToken = result.sendResetPasswordTokens,
                loginAttemptsLimit = result.loginAttemptsLimit,
                loginAttemptsRetention = result.loginAttemptsRetention,
                securityType = result.securityType,
                passwordConstraints = PasswordConstraints(minLength = result.passwordConstraints.minLength),
                globalSearchMatrixScanEnabled = result.globalSearchMatrixScanEnabled,
            )
    }
}
