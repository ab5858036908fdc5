/*
 * Gathers everything the create-decision-table rules need into one immutable value: the table
 * itself, the result of the existing code lookup, dictionary data, and the optional master table
 * with its level codes. The from factory takes raw dictionary results, reduces user-defined types
 * to their codes and lowercases the sorting values. It then defers to the secondary constructor,
 * which derives the master level codes so callers never supply them.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.dictionary.dto.DecisionTableDictionariesResult
import io.oblevik.studio.app.security.port.out.CheckRightResult
import io.oblevik.studio.domain.decisiontables.DecisionTable
import java.util.Locale
import java.util.Optional

data class CreateDecisionTableValidationContext(
  val decisionTable: DecisionTable,
  val possibleExistingCode: Optional<String>,
  val userDefinedTypes: Set<String>,
  val availableMatchers: Map<String, Set<String>>,
  val availableSorting: Set<String>,
  val availableSortingLang: Set<String>,
  val alias: Boolean,
  val masterDecisionTable: DecisionTable?,
  val masterDecisionTableLevelCodes: Set<String>,
  val checkedRights: List<CheckRightResult>?
) {
  /**
   * Derives masterDecisionTableLevelCodes from the master's levels, so a master with levels coded
   * A, B, A gives {A, B}; with no master the set is empty rather than null.
   */
  constructor(decisionTable: DecisionTable,
              possibleExistingCode: Optional<String>,
              userDefinedTypes: Set<String>,
              availableMatchers: Map<String, Set<String>>,
              availableSorting: Set<String>,
              availableSortingLang: Set<String>,
              alias: Boolean,
              masterDecisionTable: DecisionTable?,
              checkedRights: List<CheckRightResult>?) : this(decisionTable,
                                                             possibleExistingCode,
                                                             userDefinedTypes,
                                                             availableMatchers,
                                                             availableSorting,
                                                             availableSortingLang,
                                                             alias,
                                                             masterDecisionTable,
                                                             masterDecisionTable?.let { master -> master.levels().map { it.code }.toSet() }
                                                             ?: setOf<String>(),
                                                             checkedRights)

  companion object {
    // Lowercases with Locale.ROOT so the result does not depend on the default locale; values
    // differing only by case collapse, so ["EN", "en"] becomes {"en"}.
    private fun toLowerCase(values: List<String>): Set<String> {
      return values.map { it.lowercase(Locale.ROOT) }.toSet()
    }

    fun from(decisionTable: DecisionTable,
             decisionTableDictionariesResult: DecisionTableDictionariesResult,
             masterDecisionTable: DecisionTable?,
             checkedRights: List<CheckRightResult>?,
             possibleExistingCode: Optional<String>): CreateDecisionTableValidationContext {
      // Positional destructuring binds these names by the component order of the result type and
      // skips the first component, so reordering that type's components would silently swap these
      // values.
      val (_, availableMatchers, availableSorting, availableSortingLang, userDefinedTypes) = decisionTableDictionariesResult

      // Named arguments without masterDecisionTableLevelCodes select the secondary constructor;
      // alias is read from the table itself, and matchers pass through unchanged, unlike the
      // lowercased sorting values.
      return CreateDecisionTableValidationContext(decisionTable = decisionTable,
                                                  possibleExistingCode = possibleExistingCode,
                                                  userDefinedTypes = userDefinedTypes.map { dict -> dict.code }
                                                    .toSet(),
                                                  availableMatchers = availableMatchers,
                                                  availableSorting = toLowerCase(availableSorting),
                                                  availableSortingLang = toLowerCase(availableSortingLang),
                                                  alias = decisionTable.alias,
                                                  masterDecisionTable = masterDecisionTable,
                                                  checkedRights = checkedRights)
    }
  }
}
