/*
 * Holds the flows returned by a listing together with a separately supplied total count.
 */
package io.oblevik.studio.app.flow.dto

import io.oblevik.studio.domain.flow.Flow

class GetFlowsResult(
    val entries: List<Flow>,
    val total: Int
)
