/*
 * Exports one past version of a flow as a zip. After the access check, the flow's history is
 * loaded by code, and the entry with the requested event id is picked. That entry's flow id loads
 * the historical flow, which FlowsZipCreator packs alone.
 */
package io.oblevik.studio.app.flow.usecase.export

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.flow.dto.ExportHistoricalFlowCommand
import io.oblevik.studio.app.flow.dto.ExportHistoricalFlowResult
import io.oblevik.studio.app.flow.dto.GetFlowHistoryResult
import io.oblevik.studio.app.flow.out.port.GetFlowHistoryEvent
import io.oblevik.studio.app.flow.out.port.GetFlowHistoryPort
import io.oblevik.studio.app.flow.out.port.GetHistoricalFlowEvent
import io.oblevik.studio.app.flow.out.port.GetHistoricalFlowPort
import io.oblevik.studio.app.flow.usecase.HistoricalFlowNotFoundStudioException
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.common.util.FileExtension
import io.oblevik.studio.common.util.FilenameAttachmentFormatter
import io.oblevik.studio.domain.commons.Operation

class ExportHistoricalFlowUseCase(
    private val getFlowHistoryPort: GetFlowHistoryPort,
    private val getHistoricalFlowPort: GetHistoricalFlowPort,
    private val flowsZipCreator: FlowsZipCreator,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<ExportHistoricalFlowCommand, ExportHistoricalFlowResult> {

    override fun handle(input: ExportHistoricalFlowCommand): ExportHistoricalFlowResult {
        authorizationFacade.checkExportHistoricalFlowAccess(input.code)

        val history = getFlowHistoryPort.handle(GetFlowHistoryEvent(input.code))
        // A missing event id throws HistoricalFlowNotFoundStudioException carrying the code and
        // event id, and so does an id whose only match is a DELETE entry. With duplicate ids, find
        // takes the first non-DELETE match.
        val historyResult = findOrThrow(history, input.eventId, input.code)

        // The historical flow is loaded by the entry's flowId, not by the flow code.
        val flow = getHistoricalFlowPort.handle(GetHistoricalFlowEvent(historyResult.flowId))
        // Even a single flow goes through the Excel report. If the report lists this flow's code
        // as an error, the zip holds only the report.
        val content = flowsZipCreator.create(listOf(flow))

        return ExportHistoricalFlowResult(
            fileName = fileName(),
            content = content
        )
    }

    // Deleted history entries cannot be exported
    private fun findOrThrow(
        history: List<GetFlowHistoryResult>,
        eventId: Int,
        code: String
    ): GetFlowHistoryResult =
        history.find { it.id == eventId && it.operation != Operation.DELETE }
            ?: throw HistoricalFlowNotFoundStudioException(code, eventId)

    /**
     * Uses the same base name and ZIP extension as ExportFlowsUseCase.
     */
    private fun fileName() =
        FilenameAttachmentFormatter.withTimestamp("export-flows", FileExtension.ZIP)

}
