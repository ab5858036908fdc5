/*
 * Exports the flows named in a command as one zip. Access is checked for the set of codes, then
 * each flow is fetched by code and profile and sorted by code. FlowsZipCreator packs the flows,
 * and its bytes are returned with a timestamped file name.
 */
package io.oblevik.studio.app.flow.usecase.export

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.flow.dto.ExportFlowsCommand
import io.oblevik.studio.app.flow.dto.ExportFlowsResult
import io.oblevik.studio.app.flow.out.port.GetFlowEvent
import io.oblevik.studio.app.flow.out.port.GetFlowPort
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.common.util.FileExtension
import io.oblevik.studio.common.util.FilenameAttachmentFormatter
import io.oblevik.studio.domain.flow.Flow

class ExportFlowsUseCase(
    private val flowsZipCreator: FlowsZipCreator,
    private val getFlowPort: GetFlowPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<ExportFlowsCommand, ExportFlowsResult> {

    override fun handle(input: ExportFlowsCommand): ExportFlowsResult {
        // The access check runs before any flow is fetched or zipped.
        authorizationFacade.checkExportFlowsAccess(input.codes.toSet())

        val flows = getFlows(input)
        val content = flowsZipCreator.create(flows)

        return ExportFlowsResult(
            fileName = fileName(),
            content = content
        )
    }

    private fun getFlows(command: ExportFlowsCommand): List<Flow> {
        return command.codes.map {
            // Sorting by code fixes the order of the JSON entries in the zip, whatever order the
            // codes arrive in.
            getFlowPort.handle(GetFlowEvent(it, command.profileCode))
        }.sortedBy { it.code }
    }

    private fun fileName() =
        FilenameAttachmentFormatter.withTimestamp("export-flows", FileExtension.ZIP)

}
