/*
 * Rejects an alias decision table that has no master name, returning a single error keyed by the
 * table's code.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.ValidationStatus

data class MasterDecisionTableNameMustBeNotNullRule(private val validationContext: CreateDecisionTableValidationContext) :
    ValidationRule {
    /**
     * This rule reads the alias flag from the decision table itself, whereas the level rules read
     * it from the context.
     */
    override fun validate() = if (validationContext.decisionTable.alias && validationContext.decisionTable.masterName == null)
        listOf(ValidationMessage(ValidationStatus.ERROR, MessageCode.ALIAS_MASTER_TABLE_MAY_NOT_BE_NULL, validationContext.decisionTable.code))
    else
        emptyList()
}
