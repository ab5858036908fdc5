/*
 * Describes one entry in a flow's history: its author, date, operation, status, message and owning
 * flow id.
 */
package io.oblevik.studio.app.flow.dto

import io.oblevik.studio.domain.commons.Operation
import io.oblevik.studio.domain.commons.Status
import io.oblevik.studio.domain.region.RegionHeader

import java.time.LocalDateTime

/**
 * The region may be null, and status uses the domain Status type rather than the app-level one in
 * DeleteFlowsResult.
 */
class GetFlowHistoryResult(
    val id: Int,
    val author: String,
    val status: Status,
    val date: LocalDateTime,
    val operation: Operation,
    val message: String,
    val flowId: Int,
    val region: RegionHeader?,
    val actual: Boolean
)
