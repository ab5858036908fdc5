/*
 * Flow definition with code, body and tags. Region, last update, head flag and profile code
 * default to null when not given.
 */
package io.oblevik.studio.domain.flow

import io.oblevik.studio.domain.function.vo.Description
import io.oblevik.studio.domain.region.RegionHeader
import java.time.LocalDateTime

data class Flow(
    val code: String,
    val description: Description?,
    val body: FlowBody,
    val tags: Set<String>?,
    val region: RegionHeader? = null,
    val lastUpdate: LocalDateTime? = null,
    val head: Boolean? = null,
    val profileCode: String? = null,
)
