/*
 * Fails with one MUST_BE_NOT_BLANK message naming the field when the value is empty or whitespace
 * only, such as "  ". Otherwise it returns no messages.
 */
package io.oblevik.studio.app.validation.rule

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule

class NotBlankValidationRule(private val value: String, private val fieldName: String) : ValidationRule {
    override fun validate(): List<ValidationMessage> =
        if (value.isBlank()) listOf(ValidationMessage.error(MessageCode.MUST_BE_NOT_BLANK, fieldName)) else emptyList()
}
