/*
 * Builds a map from each decision table code used by the flow's actions to the output levels the
 * port reports for that code.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTableOutputLevelsEvent
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTableOutputLevelsPort
import io.oblevik.studio.domain.flow.Flow

/**
 * Resolves the output levels of all decision tables referenced by decision table actions in a flow body,
 * producing the map consumed by [FlowDecisionTableActionsAssignableRule].
 */
object DecisionTableOutputLevelsResolver {
    fun resolve(
        flow: Flow,
        profileCode: String?,
        port: GetDecisionTableOutputLevelsPort,
    ): Map<String, List<String>> {
        // With no body or no decision table actions, the result is an empty map and the port is
        // never called.
        val body = flow.body ?: return emptyMap()
        val decisionTableActions = FlowValidation.decisionTableActions(body) ?: return emptyMap()

        // Bracketed output levels are dropped before deduplication, so `invoiceRules` and
        // `invoiceRules[income tax rate]` cause a single port call for `invoiceRules`.
        val codes =
            decisionTableActions
                .map { DecisionTableActionValue.of(it.value).code }
                .distinct()

        // Codes for which the port returns null are left out of the map rather than stored with an
        // empty list.
        return codes
            .mapNotNull { code ->
                port
                    .handle(
                        GetDecisionTableOutputLevelsEvent(
                            code,
                            profileCode,
                        ),
                    )?.let { code to it }
            }.toMap()
    }
}
