/*
 * Adapts the checker to ValidationRule: validate returns an empty list for a passing password, or
 * else one error with PASSWORD_CONSTRAINTS_DO_NOT_MEET that does not say which rule failed.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule

data class PasswordConstraintsValidationRule(
    val password: CharSequence,
    val passwordConstraintsChecker: PasswordConstraintsChecker
) : ValidationRule {

    override fun validate(): List<ValidationMessage> =
        when {
            passwordConstraintsChecker.check(password) -> emptyList()
            else -> listOf(ValidationMessage.error(MessageCode.PASSWORD_CONSTRAINTS_DO_NOT_MEET))
        }
}
