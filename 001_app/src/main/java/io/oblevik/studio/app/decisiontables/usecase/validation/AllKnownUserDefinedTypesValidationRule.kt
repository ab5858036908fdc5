/*
 * Flags a decision table that is a UserDefinedType but whose levels do not fit that kind. It
 * returns one error carrying the table's code, or an empty list.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.domain.decisiontables.DecisionTable
import io.oblevik.studio.domain.decisiontables.UserDefinedType

data class AllKnownUserDefinedTypesValidationRule(
    private val decisionTable: DecisionTable
) : ValidationRule {

    override fun validate(): List<ValidationMessage> {

        // Other table kinds skip the level check and yield null.
        val incorrectType = if (decisionTable is UserDefinedType &&
            levelDoesNotMatches(decisionTable))
                decisionTable
            else null

        if (incorrectType != null) {
            return listOf(
                ValidationMessage.error(
                    MessageCode.UNKNOWN_USER_DEFINED_TYPE,
                    arrayOf(incorrectType.code)
                )
            )
        }
        return emptyList()
    }

    /**
     * Fails on any input level or on more than one output level. For example, zero inputs with one
     * output passes, while zero inputs with two outputs fails.
     */
    private fun levelDoesNotMatches(table: DecisionTable) =
        table.input.levels.isNotEmpty() || table.output.levels.size > 1
}
