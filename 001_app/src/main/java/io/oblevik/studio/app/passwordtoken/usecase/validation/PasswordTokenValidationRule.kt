/*
 * Groups the password-token validation rules; because it is sealed, every implementation must sit
 * in this package and module.
 */
package io.oblevik.studio.app.passwordtoken.usecase.validation

import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule

sealed interface PasswordTokenValidationRule : ValidationRule {
    override fun validate(): List<ValidationMessage>
}
