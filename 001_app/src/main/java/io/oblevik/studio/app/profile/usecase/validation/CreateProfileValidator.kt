/*
 * Validates a new profile's code by running a single rule, the reserved-code check, through the
 * Validator base.
 */
package io.oblevik.studio.app.profile.usecase.validation

import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator

class CreateProfileValidator(private val code: String) : Validator() {

    override fun rules(): List<ValidationRule> = listOf(ProfileCodeNotReservedValidationRule(code))
}
