/*
 * Builds the runtime invoker request body for a flow. It checks the caller's access first, then
 * loads the flow through GetFlowPort and maps it to the response.
 */
package io.oblevik.studio.app.externalrequest.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.externalrequest.dto.RuntimeRestInvokerCommand
import io.oblevik.studio.app.externalrequest.`in`.adapter.mvc.RuntimeRestInvokerResponse
import io.oblevik.studio.app.flow.out.port.GetFlowEvent
import io.oblevik.studio.app.flow.out.port.GetFlowPort
import io.oblevik.studio.app.security.AuthorizationFacade

class RuntimeRestInvokerUseCase(
    private val getFlowPort: GetFlowPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<RuntimeRestInvokerCommand, RuntimeRestInvokerResponse> {

    override fun handle(input: RuntimeRestInvokerCommand): RuntimeRestInvokerResponse {
        // Runs before the read, so a caller without access gets no flow data loaded.
        authorizationFacade.checkGetFlowAccess(input.code, input.profileCode)
        val flow = getFlowPort.handle(GetFlowEvent(input.code, input.profileCode))
        return RuntimeRestInvokerResponse.from(flow)
    }
}
