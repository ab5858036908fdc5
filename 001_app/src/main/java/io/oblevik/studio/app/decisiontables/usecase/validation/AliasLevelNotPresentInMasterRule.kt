/*
 * Validation rule that gives a single error when an alias decision table's own code is absent from
 * the master table's level codes, and an empty list otherwise.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule

data class AliasLevelNotPresentInMasterRule(
    private val validationContext: CreateDecisionTableValidationContext,
): ValidationRule {
    override fun validate(): List<ValidationMessage> {
        // takeIf on this rule only acts as a condition, since its receiver is never used. When the
        // condition holds, let builds the one-element error list.
        return takeIf {
            validationContext.decisionTable.alias &&
                    !validationContext.masterDecisionTableLevelCodes
                        .contains(validationContext.decisionTable.code)
        }
            ?.let {
                listOf(ValidationMessage.error(
                    MessageCode.ALIAS_LEVEL_CODE_NOT_PRESENT_IN_MASTER,
                    validationContext.decisionTable.code
                ))
            }
            ?: listOf()
    }
}
