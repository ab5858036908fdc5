/*
 * Answers a restore of a historical flow version with only its status, copied unchanged from the
 * use-case result by from.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.flow.dto.RestoreHistoricalFlowResult

data class RestoreHistoricalFlowResponse(
    val status: Status
) {
    companion object {
        fun from(result: RestoreHistoricalFlowResult): RestoreHistoricalFlowResponse = RestoreHistoricalFlowResponse(status = result.status)
    }
}
