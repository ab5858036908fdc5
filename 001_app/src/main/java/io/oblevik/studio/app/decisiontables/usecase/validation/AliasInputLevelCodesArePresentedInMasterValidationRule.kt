/*
 * Validation rule for alias decision tables that reports one error per input level whose code is
 * missing from the master table's level codes. Non-alias tables give no messages.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.domain.decisiontables.InputLevel

data class AliasInputLevelCodesArePresentedInMasterValidationRule(
    private val context: CreateDecisionTableValidationContext
): ValidationRule {
    override fun validate(): List<ValidationMessage> {
        with(context) {
            // takeIf yields null for non-alias tables, and a null input or level list also falls
            // through to the empty list below.
            val levels = decisionTable.takeIf { alias }?.input?.levels

            return levels?.aliasLevelCodeNotPresentInMaster() ?: emptyList()
        }
    }

    private fun List<InputLevel>.aliasLevelCodeNotPresentInMaster(): List<ValidationMessage> {
        return asSequence()
            .map { it.code }
            .filterNot { context.masterDecisionTableLevelCodes.contains(it) }
            .map { ValidationMessage.error(MessageCode.ALIAS_LEVEL_CODE_NOT_PRESENT_IN_MASTER, it) }
            .toList()
    }
}
