/*
 * Outbound port that returns the list of domain flows for a GetFlowsEvent.
 */
package io.oblevik.studio.app.flow.out.port

import io.oblevik.studio.domain.flow.Flow

interface GetFlowsPort {

    fun handle(event: GetFlowsEvent): List<Flow>

}
