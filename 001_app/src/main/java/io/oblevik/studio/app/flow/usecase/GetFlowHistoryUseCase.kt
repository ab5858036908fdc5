/*
 * Returns a flow's history after checking access for its code. The query is turned into an event
 * for the history port, and the port's list is returned unchanged.
 */
package io.oblevik.studio.app.flow.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.flow.dto.GetFlowHistoryQuery
import io.oblevik.studio.app.flow.dto.GetFlowHistoryResult
import io.oblevik.studio.app.flow.out.port.GetFlowHistoryPort
import io.oblevik.studio.app.security.AuthorizationFacade

class GetFlowHistoryUseCase(
    private val getFlowHistoryPort: GetFlowHistoryPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<GetFlowHistoryQuery, List<GetFlowHistoryResult>> {

    override fun handle(input: GetFlowHistoryQuery): List<GetFlowHistoryResult> {
        // The check runs first, so if it throws, the port is never queried.
        authorizationFacade.checkGetFlowHistoryAccess(input.code)
        return input.toEvent()
            .let(getFlowHistoryPort::handle)
    }
}
