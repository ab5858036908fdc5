/*
 * Bundles the decision table being updated with the known user-defined type names that its
 * validation uses.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.domain.decisiontables.DecisionTable

data class UpdateDecisionTableValidationContext(
    val decisionTable: DecisionTable,
    val userDefinedTypes: Set<String>
)
