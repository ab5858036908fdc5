/*
 * HTTP response for flow creation; from copies only the status of CreateFlowResult.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.flow.dto.CreateFlowResult

data class CreateFlowResponse(
    val status: Status
) {
    companion object {
        fun from(result: CreateFlowResult): CreateFlowResponse = CreateFlowResponse(status = result.status)
    }
}
