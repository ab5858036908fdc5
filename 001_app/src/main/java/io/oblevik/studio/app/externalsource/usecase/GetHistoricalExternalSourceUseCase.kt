/*
 * Reads an external source as it stood at one past event in a decision table's history. After an
 * access check on the code, it loads that code's history and picks the entry matching the
 * requested event id. It then passes that entry's element id to the historical source port and
 * maps the answer into the result.
 */
package io.oblevik.studio.app.externalsource.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTableHistoryEvent
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTableHistoryPort
import io.oblevik.studio.app.decisiontables.usecase.DecisionTableNotFoundStudioException
import io.oblevik.studio.app.externalsource.dto.GetHistoricalExternalSourceQuery
import io.oblevik.studio.app.externalsource.dto.GetHistoricalExternalSourceResult
import io.oblevik.studio.app.externalsource.out.port.GetHistoricalExternalSourceEvent
import io.oblevik.studio.app.externalsource.out.port.GetHistoricalExternalSourcePort
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.domain.commons.Operation
import io.oblevik.studio.domain.decisiontables.DecisionTableHistoryElement

internal class GetHistoricalExternalSourceUseCase(
    private val getDecisionTableHistoryPort: GetDecisionTableHistoryPort,
    private val getHistoricalExternalSourcePort: GetHistoricalExternalSourcePort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<GetHistoricalExternalSourceQuery, GetHistoricalExternalSourceResult> {

    override fun handle(input: GetHistoricalExternalSourceQuery): GetHistoricalExternalSourceResult {
        authorizationFacade.checkGetHistoricalExternalSourceAccess(input.code)

        val event = GetDecisionTableHistoryEvent(input.code)
        val historyElement = getDecisionTableHistoryPort.handle(event).findOrThrow(
            eventId = input.eventId,
            code = input.code
        )

        val sourceEvent = GetHistoricalExternalSourceEvent(historyElement.elementId)
        val source = getHistoricalExternalSourcePort.handle(sourceEvent)

        return GetHistoricalExternalSourceResult.from(source)
    }

    /**
     * Takes the first entry whose id matches and whose operation is not DELETE. An unknown event
     * id and an event id that only points at a DELETE entry both throw
     * DecisionTableNotFoundStudioException with the event id and code. For example, event id 7
     * fails if its only entry is a DELETE.
     */
    private fun List<DecisionTableHistoryElement>.findOrThrow(
        eventId: Int,
        code: String
    ): DecisionTableHistoryElement =
        this.firstOrNull { it.id == eventId && it.operation != Operation.DELETE }
            ?: throw DecisionTableNotFoundStudioException(eventId, code)
}
