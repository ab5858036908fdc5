/*
 * Narrows ValidationRule to a user-specific rule type whose validate() returns a list of
 * validation messages.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule

interface UserValidationRule : ValidationRule {
    override fun validate(): List<ValidationMessage>
}
