/*
 * Builds the settings result from configuration values that are injected once, at construction:
 * the login-attempt limit and cooldown, whether reset-password tokens are sent, the security type,
 * the minimum password length and the global search matrix scan flag. The command passed to handle
 * is never read. Every call therefore returns the same values, except for whatever
 * shouldSendResetTokens() returns at the moment of the call.
 */
package io.oblevik.studio.app.settings.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.passwordtoken.PasswordTokenProperties
import io.oblevik.studio.app.security.LoginProperties
import io.oblevik.studio.app.security.PasswordConstraintsProperties
import io.oblevik.studio.app.settings.dto.GetSettingsCommand
import io.oblevik.studio.app.settings.dto.GetSettingsResult

class GetSettingsUseCase(
    private val passwordTokenProperties: PasswordTokenProperties,
    private val loginProperties: LoginProperties,
    private val securityType: String,
    private val passwordConstraintsProperties: PasswordConstraintsProperties,
    private val globalSearchMatrixScanEnabled: Boolean,
): UseCase<GetSettingsCommand, GetSettingsResult> {
    override fun handle(input: GetSettingsCommand): GetSettingsResult =
        GetSettingsResult(
            sendResetPasswordTokens = passwordTokenProperties.shouldSendResetTokens(),
            loginAttemptsLimit = loginProperties.attemptsLimit,
            loginAttemptsRetention = loginProperties.attemptsCooldown,
            securityType = securityType,
            passwordConstraints = GetSettingsResult.PasswordConstraints(passwordConstraintsProperties.minLength),
            globalSearchMatrixScanEnabled = globalSearchMatrixScanEnabled,
        )

}
