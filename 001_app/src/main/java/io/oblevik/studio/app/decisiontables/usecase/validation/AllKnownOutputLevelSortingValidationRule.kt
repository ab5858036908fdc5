/*
 * Checks each sort on the decision table's output against the allowed order directions, returning
 * one error for each sort whose direction is not in the set.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.domain.decisiontables.DecisionTable

data class AllKnownOutputLevelSortingValidationRule(private val decisionTable: DecisionTable,
                                                    private val availableSorting: Set<String>) : ValidationRule {
    override fun validate(): List<ValidationMessage> =
            decisionTable.output.sorts.asSequence()
                    .filter { sort -> !availableSorting.contains(sort.orderDirection) }
                    .map { sort -> ValidationMessage.error(MessageCode.UNKNOWN_SORTING, sort.orderDirection , sort.outputLevelCode) }
                    .toList()
}
