/*
 * Lists flows together with a total count. After the access check, the query becomes a list event
 * for the port, and a separate count event is built from the same filters and profile code.
 */
package io.oblevik.studio.app.flow.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.flow.dto.GetFlowsQuery
import io.oblevik.studio.app.flow.dto.GetFlowsResult
import io.oblevik.studio.app.flow.out.port.CountFlowsEvent
import io.oblevik.studio.app.flow.out.port.CountFlowsPort
import io.oblevik.studio.app.flow.out.port.GetFlowsPort
import io.oblevik.studio.app.security.AuthorizationFacade

class GetFlowsUseCase(
    private val getFlowsPort: GetFlowsPort,
    private val countFlowsPort: CountFlowsPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<GetFlowsQuery, GetFlowsResult> {

    override fun handle(input: GetFlowsQuery): GetFlowsResult {
        authorizationFacade.checkGetFlowsAccess()
        val event = input.toEvent()
        val list = getFlowsPort.handle(event)
        // The total comes from a second port call, so it is not derived from the size of the
        // returned list.
        return GetFlowsResult(list, getTotal(input))
    }

    /**
     * Converts the query's filters with toCountFilters, pairs them with its profile code, and
     * returns whatever count the port reports.
     */
    private fun getTotal(input: GetFlowsQuery): Int {
        val event = CountFlowsEvent(input.filters.toCountFilters(), input.profileCode)
        return countFlowsPort.handle(event)
    }

}
