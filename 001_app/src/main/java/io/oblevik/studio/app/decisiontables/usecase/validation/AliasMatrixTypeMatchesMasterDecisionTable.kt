/*
 * Validation rule that reports a type mismatch for alias tables whose external source differs from
 * the master table's, and no message otherwise.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule

data class AliasMatrixTypeMatchesMasterDecisionTable(
    private val validationContext: CreateDecisionTableValidationContext,
): ValidationRule {
    override fun validate(): List<ValidationMessage> {
        return takeIf {
            validationContext.alias && validationContext.externalSourcesDoesNotMatch()
        }?.let {
            listOf(ValidationMessage.error(MessageCode.ALIAS_TYPE_MISMATCH))
        } ?: listOf()
    }

    private fun CreateDecisionTableValidationContext.externalSourcesDoesNotMatch(): Boolean
        = masterDecisionTable?.let { decisionTable.externalSource == it.externalSource } != true
}
