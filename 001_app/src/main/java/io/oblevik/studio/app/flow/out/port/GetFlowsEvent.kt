/*
 * Describes a paged flow query: an optional profile code, Spring Pageable paging, and optional
 * filter criteria on code, tags, regions and update time range.
 */
package io.oblevik.studio.app.flow.out.port

import org.springframework.data.domain.Pageable
import java.time.LocalDateTime

data class GetFlowsEvent(
    val profileCode: String?,
    val pageable: Pageable,
    val filters: Filters
) {

    data class Filters(
        val code: String?,
        val tags: Set<String>?,
        val regions: Set<String>?,
        val updateFrom: LocalDateTime?,
        val updateTo: LocalDateTime?
    ) {

        companion object {

            /**
             * Default value with no code and no time bounds, and with empty tag and region sets
             * rather than null ones.
             */
            val EMPTY = Filters(
                code = null,
                tags = setOf(),
                regions = setOf(),
                updateFrom = null,
                updateTo = null
            )

        }

    }

}
