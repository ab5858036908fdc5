/*
 * Carries a paged flow-listing request with an optional profile code and filters. It converts the
 * request into the outbound GetFlowsEvent, or its filters into CountFlowsEvent filters, copying
 * each field unchanged.
 */
package io.oblevik.studio.app.flow.dto

import io.oblevik.studio.app.flow.out.port.CountFlowsEvent
import io.oblevik.studio.app.flow.out.port.GetFlowsEvent
import org.springframework.data.domain.Pageable
import java.time.LocalDateTime

class GetFlowsQuery(val profileCode: String?,
                    val pageable: Pageable,
                    val filters: Filters) {

    class Filters(val code: String?,
                  val tags: Set<String>?,
                  val regions: Set<String>?,
                  val updateFrom: LocalDateTime?,
                  val updateTo: LocalDateTime?) {
        companion object {
            /**
             * EMPTY sets no code or time bounds, but gives empty sets rather than null for tags
             * and regions.
             */
            val EMPTY = Filters(null, setOf(), setOf(), null, null)
        }

        fun toCountFilters(): CountFlowsEvent.Filters {
            return CountFlowsEvent.Filters(code, tags, regions, updateFrom, updateTo)
        }
    }

    /**
     * The pageable is passed through as is; the filters are rebuilt field by field into the
     * event's own Filters type.
     */
    fun toEvent(): GetFlowsEvent {
        return GetFlowsEvent(profileCode, pageable, GetFlowsEvent.Filters(filters.code,
                filters.tags, filters.regions, filters.updateFrom, filters.updateTo))
    }
}
