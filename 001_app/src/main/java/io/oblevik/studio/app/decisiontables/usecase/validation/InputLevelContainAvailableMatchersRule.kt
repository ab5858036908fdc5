/*
 * Checks each input level's matcher name against every name in availableMatchers, whatever key it
 * is grouped under. It emits one UNKNOWN_MATCHER error per offending level, giving the matcher and
 * the level code.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.domain.decisiontables.DecisionTable

data class InputLevelContainAvailableMatchersRule(
    private val decisionTable: DecisionTable,
    private val availableMatchers: Map<String, Set<String>>

) : ValidationRule {

    override fun validate() = decisionTable.input.levels.asSequence()
        .filter { it.matcher != null }
        .filter { !containAvailableMatcher(it.matcher!!) }
        .map { ValidationMessage.error(MessageCode.UNKNOWN_MATCHER,
            arrayOf(it.matcher!!, it.code))
        }
        .toList()


    private fun containAvailableMatcher(matcher: String): Boolean {
        // Flattens all sets on every call, so a name listed under any key counts. An empty map
        // rejects every matcher.
        return availableMatchers.values.flatten().any { it == matcher }
    }

}
