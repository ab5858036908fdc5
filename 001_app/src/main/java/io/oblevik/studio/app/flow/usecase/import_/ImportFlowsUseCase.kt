/*
 * Imports flows from an uploaded zip. Access is checked first, so an unauthorized caller fails
 * before the file is read. The flows and the profile code then go to the port in one event, and
 * the port's result is returned.
 */
package io.oblevik.studio.app.flow.usecase.import_

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.flow.dto.ImportFlowsCommand
import io.oblevik.studio.app.flow.dto.ImportFlowsResult
import io.oblevik.studio.app.flow.out.port.ImportFlowsEvent
import io.oblevik.studio.app.flow.out.port.ImportFlowsPort
import io.oblevik.studio.app.security.AuthorizationFacade

/**
 * Import wszystkich flows z plikow zip
 */
class ImportFlowsUseCase(
	private val flowsZipReader: FlowsZipReader,
	private val importFlowsPort: ImportFlowsPort,
	private val authorizationFacade: AuthorizationFacade
) : UseCase<ImportFlowsCommand, ImportFlowsResult> {

	override fun handle(input: ImportFlowsCommand): ImportFlowsResult {
		authorizationFacade.checkImportFlowsAccess()
		// A malformed zip or one without flow definitions throws here, before the port is called.
		val flows = flowsZipReader.read(input.file, input.profileCode)
		return importFlowsPort.handle(ImportFlowsEvent(flows, input.profileCode))
	}
}
