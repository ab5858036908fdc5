/*
 * Builds the rules checked when a decision table is updated. Its input and output levels are
 * checked against the context's user-defined types, and a description, when present, is checked
 * against a pattern.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator
import io.oblevik.studio.app.validation.rule.DescriptionMustMatchPatternRule

class UpdateDecisionTableValidator(private val validationContext: UpdateDecisionTableValidationContext) : Validator() {
    override fun rules(): List<ValidationRule> {
        val rules = mutableListOf<ValidationRule>(
            AllKnownInputLevelTypesValidationRule(
                validationContext.decisionTable.input.levels,
                validationContext.userDefinedTypes
            ),
            OutputLevelMustHaveAllKnownTypesValidationRule(
                validationContext.decisionTable.output.levels,
                validationContext.userDefinedTypes
            )
        )

        // A null description adds no pattern rule, so only the two level-type rules apply.
        validationContext.decisionTable.description?.let {
            rules.add(DescriptionMustMatchPatternRule(it))
        }
        return rules
    }
}
