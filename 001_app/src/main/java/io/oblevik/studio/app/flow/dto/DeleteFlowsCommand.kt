/*
 * Holds the flow codes to delete and an optional profile code, and copies both unchanged into a
 * delete event.
 */
package io.oblevik.studio.app.flow.dto

import io.oblevik.studio.app.flow.out.port.DeleteFlowsEvent

data class DeleteFlowsCommand(
    val codes: List<String>,
    val profileCode: String?
) {
    internal fun toEvent(): DeleteFlowsEvent = DeleteFlowsEvent(codes, profileCode)
}
