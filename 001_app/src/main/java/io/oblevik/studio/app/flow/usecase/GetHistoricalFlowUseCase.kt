/*
 * Returns a past version of a flow, identified by its code and a history event id. After the
 * access check, the whole history for the code is loaded and the matching entry is found. That
 * entry's flowId is then used to load the stored snapshot, which is mapped into the result. A
 * missing entry ends in HistoricalFlowNotFoundStudioException.
 */
package io.oblevik.studio.app.flow.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.flow.dto.GetFlowHistoryResult
import io.oblevik.studio.app.flow.dto.GetHistoricalFlowQuery
import io.oblevik.studio.app.flow.dto.GetHistoricalFlowResult
import io.oblevik.studio.app.flow.out.port.GetFlowHistoryEvent
import io.oblevik.studio.app.flow.out.port.GetFlowHistoryPort
import io.oblevik.studio.app.flow.out.port.GetHistoricalFlowEvent
import io.oblevik.studio.app.flow.out.port.GetHistoricalFlowPort
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.domain.commons.Operation

class GetHistoricalFlowUseCase(
    private val getFlowHistoryPort: GetFlowHistoryPort,
    private val getHistoricalFlowPort: GetHistoricalFlowPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<GetHistoricalFlowQuery, GetHistoricalFlowResult> {

    override fun handle(input: GetHistoricalFlowQuery): GetHistoricalFlowResult {
        authorizationFacade.checkGetHistoricalFlowAccess(input.code)
        val historyEvent = GetFlowHistoryEvent(input.code)
        val history = getFlowHistoryPort.handle(historyEvent)
        val historyEntry = findOrThrow(history, input.code, input.eventId)
        val flow = getHistoricalFlowPort.handle(GetHistoricalFlowEvent(historyEntry.flowId))
        return GetHistoricalFlowResult.from(flow)
    }

    private fun findOrThrow(
        historyList: List<GetFlowHistoryResult>,
        code: String,
        eventId: Int
    ): GetFlowHistoryResult {
        // An entry must match eventId and must not be a DELETE operation. For example, an id 7
        // recorded only as DELETE is treated as not found. The first match wins.
        return historyList.find { it.id == eventId && it.operation != Operation.DELETE }
            ?: throw HistoricalFlowNotFoundStudioException(code, eventId)
    }

}
