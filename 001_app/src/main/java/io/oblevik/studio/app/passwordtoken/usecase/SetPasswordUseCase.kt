/*
 * Looks up the active token, validates it together with the new password, and only then writes the
 * password through the token port, so a rejected request changes nothing.
 */
package io.oblevik.studio.app.passwordtoken.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.passwordtoken.dto.SetPasswordCommand
import io.oblevik.studio.app.passwordtoken.dto.SetPasswordResult
import io.oblevik.studio.app.passwordtoken.out.port.GetActivePasswordTokenEvent
import io.oblevik.studio.app.passwordtoken.out.port.GetActivePasswordTokenPort
import io.oblevik.studio.app.passwordtoken.out.port.SetPasswordByTokenEvent
import io.oblevik.studio.app.passwordtoken.out.port.SetPasswordByTokenPort
import io.oblevik.studio.app.passwordtoken.usecase.validation.SetPasswordValidator
import io.oblevik.studio.app.security.PasswordConstraintsChecker
import io.oblevik.studio.app.validation.BusinessValidationException

/**
 * Sets a new password with a mailed (set/reset) or login-issued reset token. Needs no login.
 */
class SetPasswordUseCase(
    private val getActivePasswordTokenPort: GetActivePasswordTokenPort,
    private val setPasswordByTokenPort: SetPasswordByTokenPort,
    private val passwordConstraintsChecker: PasswordConstraintsChecker,
) : UseCase<SetPasswordCommand, SetPasswordResult> {

    override fun handle(input: SetPasswordCommand): SetPasswordResult {
        // Null when the token is not among the active ones; the validator turns that into an
        // error, so this line does not throw.
        val token = getActivePasswordTokenPort.handle(GetActivePasswordTokenEvent(input.token))
        val validation = SetPasswordValidator(input, token, passwordConstraintsChecker).validate()
        // Any error aborts here with the whole validation result, before the write below.
        if (validation.isError()) throw BusinessValidationException(validation)

        // Passes the raw token string from the command, not the looked-up token.
        setPasswordByTokenPort.handle(SetPasswordByTokenEvent(token = input.token, password = input.password))
        return SetPasswordResult.SUCCESS
    }
}
