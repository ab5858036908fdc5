/*
 * Builds a studio exception stating that history cannot be shown for a decision table that aliases
 * a master table.
 */
package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.domain.decisiontables.DecisionTable

/**
 * Requires masterName to be non-null, or the !! throws NullPointerException before the exception
 * exists.
 */
class HistoryNotAvailableForAliasesStudioException
    (decisionTable: DecisionTable) : StudioException(
        decisionTable.code + " is an alias for " + decisionTable.masterName +
                ". History is not available for aliases",
        MessageCode.DECISION_TABLE_HISTORY_NOT_AVAILABLE_FOR_ALIASES,
        arrayOf<Any>(decisionTable.masterName!!)
    )
