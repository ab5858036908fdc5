/*
 * Exports a decision table as an XLSX file. It checks access for the requested code and profile,
 * passes both to the export port as an event, and returns only the file name and bytes.
 */
package io.oblevik.studio.app.decisiontables.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.decisiontables.dto.ExportDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.ExportDecisionTableResult
import io.oblevik.studio.app.decisiontables.out.port.ExportDecisionTableEvent
import io.oblevik.studio.app.decisiontables.out.port.ExportDecisionTableToXlsxPort
import io.oblevik.studio.app.security.AuthorizationFacade

class ExportDecisionTableToXlsxUseCase(
    private val exportDecisionTablePort: ExportDecisionTableToXlsxPort,
    private val authorizationFacade: AuthorizationFacade,
): UseCase<ExportDecisionTableCommand, ExportDecisionTableResult> {
    override fun handle(input: ExportDecisionTableCommand): ExportDecisionTableResult {
        // Access is checked for this table code and profile before the port is asked to build the
        // file.
        authorizationFacade.checkExportDecisionTableAccess(input.code, input.profileCode)

        val event = with(input) { ExportDecisionTableEvent(code, profileCode) }
        val xlsx = exportDecisionTablePort.handle(event)

        // Only the file name and raw bytes reach the caller.
        return with(xlsx) { ExportDecisionTableResult(fileName, bytes) }
    }
}
