/*
 * Asks for a flow's history by its code and copies that code into the history event.
 */
package io.oblevik.studio.app.flow.dto

import io.oblevik.studio.app.flow.out.port.GetFlowHistoryEvent

data class GetFlowHistoryQuery(
    val code: String
) {
    internal fun toEvent(): GetFlowHistoryEvent = GetFlowHistoryEvent(code)
}
