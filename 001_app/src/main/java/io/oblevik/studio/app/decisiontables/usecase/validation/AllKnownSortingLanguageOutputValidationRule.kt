/*
 * Checks the language of each output sort against the allowed languages, giving one error for each
 * sort whose language is not listed.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.domain.decisiontables.DecisionTable

data class AllKnownSortingLanguageOutputValidationRule(private val decisionTable: DecisionTable,
                                                       private val availableSortingLang: Set<String>) : ValidationRule {
    override fun validate(): List<ValidationMessage> =
            decisionTable.output.sorts.asSequence()
                    .filter { sort -> sort.language?.isNotBlank() == true }
                    .filter { sort -> !availableSortingLang.contains(sort.language) }
                    .map { sort -> ValidationMessage.error(MessageCode.UNKNOWN_SORTING_LANGUAGE, sort.language!! , sort.outputLevelCode) }
                    .toList()
}
