/*
 * Validates a password against PasswordConstraints and reports the outcome as a list of validation
 * messages.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.oblevik.studio.app.common.PasswordConstraints
import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage

data class PasswordConstraintsValidationRule(val password: CharSequence) : UserValidationRule {
    override fun validate(): List<ValidationMessage> {
        // A failing password yields exactly one error message, and a passing one yields an empty
        // list rather than null.
        return if (!PasswordConstraints.matches(password)) {
            listOf(ValidationMessage.error(MessageCode.PASSWORD_CONSTRAINTS_DO_NOT_MEET))
        } else {
            emptyList()
        }
    }
}
