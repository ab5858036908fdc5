/*
 * Web-layer input for an element removal; toCommand copies every field, including a null profile
 * code, into the application command without checks.
 */
package io.oblevik.studio.app.worksession.`in`.adapter.mvc

import io.oblevik.studio.app.worksession.dto.RemoveElementFromWorkSessionCommand

data class RemoveElementFromWorkSessionRequest(
    val workSessionId: Int,
    val workSessionElementId: Int,
    val profileCode: String?
) {

    fun toCommand() = RemoveElementFromWorkSessionCommand(
        workSessionId = this.workSessionId,
        workSessionElementId = this.workSessionElementId,
        profileCode = this.profileCode
    )
}
