/*
 * Outbound port that turns a history request into a list of history results.
 */
package io.oblevik.studio.app.flow.out.port

import io.oblevik.studio.app.flow.dto.GetFlowHistoryResult

interface GetFlowHistoryPort {

    fun handle(event: GetFlowHistoryEvent): List<GetFlowHistoryResult>

}
