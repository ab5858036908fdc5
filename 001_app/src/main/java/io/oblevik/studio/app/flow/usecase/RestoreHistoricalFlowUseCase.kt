/*
 * Restores a flow to a past version from its history. After the access check, the history for the
 * code is searched for the event id and the snapshot behind that entry is loaded. The snapshot is
 * merged with the current flow and written through the update port. The merged flow keeps the
 * current code and tags but takes its description and body from the snapshot.
 */
package io.oblevik.studio.app.flow.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.flow.dto.GetFlowHistoryResult
import io.oblevik.studio.app.flow.dto.RestoreHistoricalFlowCommand
import io.oblevik.studio.app.flow.dto.RestoreHistoricalFlowResult
import io.oblevik.studio.app.flow.out.port.GetFlowEvent
import io.oblevik.studio.app.flow.out.port.GetFlowHistoryEvent
import io.oblevik.studio.app.flow.out.port.GetFlowHistoryPort
import io.oblevik.studio.app.flow.out.port.GetFlowPort
import io.oblevik.studio.app.flow.out.port.GetHistoricalFlowEvent
import io.oblevik.studio.app.flow.out.port.GetHistoricalFlowPort
import io.oblevik.studio.app.flow.out.port.UpdateFlowEvent
import io.oblevik.studio.app.flow.out.port.UpdateFlowPort
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.domain.commons.Operation
import io.oblevik.studio.domain.flow.Flow
import io.oblevik.studio.domain.function.vo.Description

class RestoreHistoricalFlowUseCase(
    private val getFlowPort: GetFlowPort,
    private val getFlowHistoryPort: GetFlowHistoryPort,
    private val getHistoricalFlowPort: GetHistoricalFlowPort,
    private val updateFlowPort: UpdateFlowPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<RestoreHistoricalFlowCommand, RestoreHistoricalFlowResult> {

    override fun handle(input: RestoreHistoricalFlowCommand): RestoreHistoricalFlowResult {
        checkAccess(input)
        // The snapshot is loaded before the current flow, so a missing history entry fails before
        // the current flow is read.
        val flow = getFlowToRestore(input)
        updateFlow(input, flow)
        return RestoreHistoricalFlowResult.SUCCESS
    }

    private fun getFlowToRestore(restoreCommand: RestoreHistoricalFlowCommand): Flow {
        val history = findHistoryEntry(restoreCommand)
        return getHistoricalFlowPort.handle(GetHistoricalFlowEvent(history.flowId))
    }

    private fun updateFlow(
        restoreCommand: RestoreHistoricalFlowCommand,
        historicalFlow: Flow
    ) {
        // The current flow is read here, inside the update step, using the command's code and
        // profile. The update event carries the same profile code.
        updateFlowPort.handle(
            UpdateFlowEvent(buildFlow(getFlow(restoreCommand), historicalFlow), restoreCommand.profileCode)
        )
    }

    /**
     * Takes code and tags from the current flow and description and body from the snapshot. A
     * snapshot without a description gets Description("") instead of null.
     */
    private fun buildFlow(
        flow: Flow,
        historicalFlow: Flow
    ) = Flow(
        flow.code,
        historicalFlow.description?: Description(""),
        historicalFlow.body,
        flow.tags
    )

    private fun findHistoryEntry(
        restoreCommand: RestoreHistoricalFlowCommand
    ): GetFlowHistoryResult {
        val history =  getFlowHistoryPort.handle(GetFlowHistoryEvent(restoreCommand.code))
        return findOrThrow(history, restoreCommand.code, restoreCommand.eventId)
    }

    private fun getFlow(
        input: RestoreHistoricalFlowCommand
    ): Flow {
        return getFlowPort.handle(GetFlowEvent(input.code, input.profileCode))
    }

    private fun checkAccess(
        input: RestoreHistoricalFlowCommand
    ) {
        authorizationFacade.checkRestoreHistoricalFlowAccess(input.code)
    }

    private fun findOrThrow(
        historyList: List<GetFlowHistoryResult>,
        code: String,
        eventId: Int
    ): GetFlowHistoryResult {

        // Entries whose operation is DELETE are skipped, so an id that matches only a DELETE entry
        // throws, just as in the read-only historical lookup.
        return historyList.find { it.id == eventId && it.operation != Operation.DELETE }
            ?: throw HistoricalFlowNotFoundStudioException(
                code,
                eventId
            )
    }

}
