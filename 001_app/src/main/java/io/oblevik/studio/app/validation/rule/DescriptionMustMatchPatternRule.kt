package io.oblevik.studio.app.validation.rule

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule

/**
 * A description may not start like a spreadsheet formula, since exports write it into Excel.
 */
class DescriptionMustMatchPatternRule(private val description: String) : ValidationRule {
    override fun validate(): List<ValidationMessage> =
        if (PATTERN.matches(description)) emptyList() else listOf(ValidationMessage.error(MessageCode.INVALID_DESCRIPTION, description))

    private companion object {
        val PATTERN = Regex("^(?![=+\\-@]).*", RegexOption.DOT_MATCHES_ALL)
    }
}
