/*
 * Combines the active-token rule and the password-constraints rule into one validation for a
 * set-password command.
 */
package io.oblevik.studio.app.passwordtoken.usecase.validation

import io.oblevik.studio.app.passwordtoken.dto.SetPasswordCommand
import io.oblevik.studio.app.passwordtoken.out.port.PasswordToken
import io.oblevik.studio.app.security.PasswordConstraintsChecker
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator

class SetPasswordValidator(
    private val command: SetPasswordCommand,
    private val token: PasswordToken?,
    private val passwordConstraintsChecker: PasswordConstraintsChecker,
) : Validator() {
    /**
     * A null token fails the first rule with INVALID_RESET_PASSWORD_TOKEN; the password rule is
     * listed regardless of the token.
     */
    override fun rules(): List<ValidationRule> = listOf(
        PasswordTokenMustBeActiveValidationRule(token),
        PasswordConstraintsValidationRule(command.password, passwordConstraintsChecker),
    )
}
