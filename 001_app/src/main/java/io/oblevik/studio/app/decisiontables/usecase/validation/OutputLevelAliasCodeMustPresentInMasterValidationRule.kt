/*
 * For an alias decision table, reports each output level whose code is missing from the master
 * table's level codes, with one error per missing level. Non-alias or null tables yield nothing.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.domain.decisiontables.OutputLevel

data class OutputLevelAliasCodeMustPresentInMasterValidationRule(private val context: CreateDecisionTableValidationContext) :
    ValidationRule {
    /**
     * The alias flag comes from the context, not from the table itself.
     */
    override fun validate(): List<ValidationMessage> = if (context.alias)
        context.decisionTable?.let { validateLevels(it.output.levels) }
            ?: emptyList()
    else
        emptyList()

    /**
     * Level order is kept, and duplicate codes give duplicate errors. For example, levels X, Y
     * checked against master codes {Y} produce one error, for X.
     */
    private fun validateLevels(levels: List<OutputLevel>): List<ValidationMessage> = levels
        .asSequence()
        .map { it.code }
        .filter { !context.masterDecisionTableLevelCodes.contains(it) }
        .map { ValidationMessage.error(MessageCode.ALIAS_LEVEL_CODE_NOT_PRESENT_IN_MASTER, it) }
        .toList()
}
