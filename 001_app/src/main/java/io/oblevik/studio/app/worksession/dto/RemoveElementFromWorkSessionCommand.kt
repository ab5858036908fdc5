/*
 * Holds the identifiers for one element removal and turns them into the outgoing port's event.
 */
package io.oblevik.studio.app.worksession.dto

import io.oblevik.studio.app.worksession.out.port.RemoveElementFromWorkSessionEvent

data class RemoveElementFromWorkSessionCommand(
    val workSessionId: Int,
    val workSessionElementId: Int,
    val profileCode: String?
) {

    /**
     * Copies each field unchanged, including a null profile code.
     */
    internal fun toEvent() =
        RemoveElementFromWorkSessionEvent(
            workSessionId = this.workSessionId,
            workSessionElementId = this.workSessionElementId,
            profileCode = this.profileCode
        )
}
