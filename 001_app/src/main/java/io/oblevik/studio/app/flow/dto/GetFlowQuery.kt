/*
 * Looks up a flow by code with an optional profile code, and copies both unchanged into the
 * get-flow event.
 */
package io.oblevik.studio.app.flow.dto

import io.oblevik.studio.app.flow.out.port.GetFlowEvent

data class GetFlowQuery(
    val code: String,
    val profileCode: String?
) {
    internal fun toEvent(): GetFlowEvent = GetFlowEvent(code, profileCode)
}
