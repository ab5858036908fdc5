/*
 * Answers a flow rename with only its status, copied unchanged from RenameFlowResult by from.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.flow.dto.RenameFlowResult

data class RenameFlowResponse(
    val status: Status
) {
    companion object {
        fun from(result: RenameFlowResult): RenameFlowResponse = RenameFlowResponse(status = result.status)
    }
}
