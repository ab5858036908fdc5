/*
 * Validates a password with one rule that applies the given constraints checker. The password is
 * kept as a CharSequence and handed to the rule unchanged.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.oblevik.studio.app.security.PasswordConstraintsChecker
import io.oblevik.studio.app.security.PasswordConstraintsValidationRule
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator

class PasswordValidator(
    private val password: CharSequence,
    private val passwordConstraintsChecker: PasswordConstraintsChecker
) : Validator() {
    override fun rules(): List<ValidationRule> = listOf(
        PasswordConstraintsValidationRule(password, passwordConstraintsChecker)
    )
}
