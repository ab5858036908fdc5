/*
 * Binds the optional query parameters of a flow listing request and turns them into the query
 * layer's filter object, passing the code through FlowPrefix first.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.common.validation.EachNotBlank
import io.oblevik.studio.app.common.validation.NullOrNotBlank
import io.oblevik.studio.app.flow.dto.GetFlowsQuery
import org.springframework.format.annotation.DateTimeFormat
import org.springframework.web.bind.annotation.RequestParam
import java.time.LocalDateTime

/**
 * Every parameter is optional, so a missing one stays null; updateFrom and updateTo are parsed
 * from ISO date-time text.
 */
data class GetFlowsRequestFilters(
    @RequestParam(required = false) @field:NullOrNotBlank val code: String?,
    @RequestParam(required = false) @field:EachNotBlank val tags: Set<String>?,
    @RequestParam(required = false) @field:EachNotBlank val regions: Set<String>?,
    @RequestParam(required = false) @field:DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME) val updateFrom: LocalDateTime?,
    @RequestParam(required = false) @field:DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME) val updateTo: LocalDateTime?,
) {
    fun toQueryFilters(): GetFlowsQuery.Filters {
        // A null code stays null, so it is never prefixed; only a given code goes through
        // FlowPrefix.withPrefix, while the other filters pass on unchanged.
        val prefixed = code?.let { FlowPrefix.withPrefix(it) }
        return GetFlowsQuery.Filters(
            code = prefixed,
            tags = tags,
            regions = regions,
            updateFrom = updateFrom,
            updateTo = updateTo
        )
    }
}
