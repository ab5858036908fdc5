/*
 * Exposes one flow history entry over HTTP. from copies each field of GetFlowHistoryResult one to
 * one, so a new field must be added in both places.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.studio.app.flow.dto.GetFlowHistoryResult
import io.oblevik.studio.domain.commons.Operation
import io.oblevik.studio.domain.commons.Status
import io.oblevik.studio.domain.region.RegionHeader
import java.time.LocalDateTime

/**
 * region may be null, and actual passes through unchanged from the result.
 */
data class GetFlowHistoryResponse(
    val id: Int,
    val author: String,
    val status: Status,
    val date: LocalDateTime,
    val operation: Operation,
    val message: String,
    val flowId: Int,
    val region: RegionHeader?,
    val actual: Boolean
) {
    companion object {
        fun from(result: GetFlowHistoryResult) = GetFlowHistoryResponse(
            id = result.id,
            author = result.author,
            status = result.status,
            date = result.date,
            operation = result.operation,
            message = result.message,
            flowId = result.flowId,
            region = result.region,
            actual = result.actual
        )
    }
}
