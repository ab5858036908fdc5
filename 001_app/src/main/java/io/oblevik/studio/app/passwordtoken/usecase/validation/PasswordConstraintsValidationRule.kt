/*
 * Wraps the password check as a validation rule: the injected checker judges the password, and a
 * failure becomes a single error message with the password-constraints code.
 */
package io.oblevik.studio.app.passwordtoken.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.security.PasswordConstraintsChecker
import io.oblevik.studio.app.validation.ValidationMessage

data class PasswordConstraintsValidationRule(
    val password: CharSequence,
    val passwordConstraintsChecker: PasswordConstraintsChecker
) : PasswordTokenValidationRule {
    override fun validate(): List<ValidationMessage> {
        // An empty list means the password passed; the rule never returns more than one message.
        return if (!passwordConstraintsChecker.check(password)) {
            listOf(ValidationMessage.error(MessageCode.PASSWORD_CONSTRAINTS_DO_NOT_MEET))
        } else {
            emptyList()
        }
    }
}
