/*
 * Fetches a single flow by code and profile: the query passes the access check, is turned into a
 * port event, is loaded through the port and is mapped into a result.
 */
package io.oblevik.studio.app.flow.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.flow.dto.GetFlowQuery
import io.oblevik.studio.app.flow.dto.GetFlowResult
import io.oblevik.studio.app.flow.out.port.GetFlowPort
import io.oblevik.studio.app.security.AuthorizationFacade

class GetFlowUseCase(
    private val getFlowPort: GetFlowPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<GetFlowQuery, GetFlowResult> {

    override fun handle(input: GetFlowQuery): GetFlowResult {
        // Runs first, so the port is reached only after this check returns.
        authorizationFacade.checkGetFlowAccess(input.code, input.profileCode)
        val event = input.toEvent()
        val flow = getFlowPort.handle(event)
        return GetFlowResult.from(flow)
    }
}
