/*
 * Rejects a UserDefinedType decision table that has a region, returning a single error with the
 * table's code. Tables of other kinds, or with a null region, pass.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.ValidationStatus
import io.oblevik.studio.domain.decisiontables.DecisionTable
import io.oblevik.studio.domain.decisiontables.UserDefinedType

data class DecisionTableMustBeGlobalDictionaryRule(
    private val decisionTable: DecisionTable,
) : ValidationRule {

    override fun validate(): List<ValidationMessage> {

        // The region is only checked once the type check has succeeded.
        val incorrectType = if (decisionTable is UserDefinedType &&
            decisionTable.region != null)
            decisionTable
        else null

        if (incorrectType != null) {
            return listOf(
                ValidationMessage(
                    ValidationStatus.ERROR,
                    MessageCode.DECISION_TABLE_IS_NOT_GLOBAL_DICTIONARY,
                    arrayOf(incorrectType.code)
                )
            )
        }
        // An empty list means the table passes.
        return emptyList()
    }
}
