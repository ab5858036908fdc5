/*
 * Holds only a Status, and from copies it unchanged from an UpdateFlowResult so the response
 * mirrors that result's status.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.flow.dto.UpdateFlowResult

data class UpdateFlowResponse(
    val status: Status
) {
    companion object {
        fun from(result: UpdateFlowResult): UpdateFlowResponse {
            return UpdateFlowResponse(
                status = result.status
            )
        }
    }
}
