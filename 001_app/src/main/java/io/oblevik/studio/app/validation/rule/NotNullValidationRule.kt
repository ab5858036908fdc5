/*
 * Fails with one MUST_BE_NOT_NULL message naming the field when the value is null. Any non-null
 * value passes, even an empty string.
 */
package io.oblevik.studio.app.validation.rule

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule

class NotNullValidationRule(private val value: Any?, private val fieldName: String) : ValidationRule {
    override fun validate(): List<ValidationMessage> =
        if (value == null) listOf(ValidationMessage.error(MessageCode.MUST_BE_NOT_NULL, fieldName)) else emptyList()
}
