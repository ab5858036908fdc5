/*
 * HTTP response for deletion; from copies only the status of DeleteFlowsResult.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.flow.dto.DeleteFlowsResult

data class DeleteFlowsResponse(
    val status: Status
) {
    companion object {
        fun from(result: DeleteFlowsResult): DeleteFlowsResponse = DeleteFlowsResponse(status = result.status)
    }
}
