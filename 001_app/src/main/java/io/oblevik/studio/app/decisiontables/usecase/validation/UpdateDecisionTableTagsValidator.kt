/*
 * Builds the validation rules for updating a decision table's tags, where profileCode is checked
 * only when setTagsInAllVersions is true.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.decisiontables.dto.UpdateDecisionTableCommand
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator
import io.oblevik.studio.app.validation.rule.NotBlankValidationRule
import io.oblevik.studio.app.validation.rule.NotNullValidationRule

class UpdateDecisionTableTagsValidator(val command: UpdateDecisionTableCommand) : Validator() {
    override fun rules(): List<ValidationRule> {
        val rules = mutableListOf<ValidationRule>()
        // A null or false flag returns an empty list, so the command passes with no checks.
        if (command.setTagsInAllVersions == true) {
            rules.add(NotNullValidationRule(command.profileCode, FIELD_NAME))
            // The not-blank rule is added only for a non-null code, so a null code gets only the
            // not-null rule.
            command.profileCode?.let {
                rules.add(NotBlankValidationRule(command.profileCode, FIELD_NAME))
            }
        }

        return rules
    }

    companion object {
        private const val FIELD_NAME = "command.profileCode"
    }
}
