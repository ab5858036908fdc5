/*
 * Rename input; toEvent copies the old code, new code and profile into a RenameFlowEvent
 * unchanged.
 */
package io.oblevik.studio.app.flow.dto

import io.oblevik.studio.app.flow.out.port.RenameFlowEvent

data class RenameFlowCommand(
    val oldCode: String,
    val newCode: String,
    val profileCode: String?
) {
    internal fun toEvent(): RenameFlowEvent = RenameFlowEvent(oldCode, newCode, profileCode)
}
