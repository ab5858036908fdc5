/*
 * Bundles a nullable profile code, a Spring Pageable and a set of optional filters into one
 * immutable listing request. Its from factory copies each filter field out of a
 * GetFunctionListingQuery unchanged.
 */
package io.oblevik.studio.app.function.out.port

import io.oblevik.studio.app.function.dto.GetFunctionListingQuery
import org.springframework.data.domain.Pageable
import java.time.LocalDateTime

data class GetFunctionListingEvent(
    val profileCode: String?,
    val pageable: Pageable,
    val filters: Filters
) {

    /**
     * Filters is not a data class, so it and the enclosing event compare Filters by reference.
     */
    class Filters(
        val code: String?,
        val tags: Set<String>?,
        val regions: Set<String>?,
        val updateFrom: LocalDateTime?,
        val updateTo: LocalDateTime?,
        val types: Set<String>?,
        val body: String?
    ) {
        companion object {
            /**
             * Leaves every filter unset: the three set filters are empty rather than null, and the
             * scalars are null.
             */
            val EMPTY = Filters(null, emptySet(), emptySet(), null, null, emptySet(), null)
        }
    }

    companion object {
        fun from(query: GetFunctionListingQuery): GetFunctionListingEvent {
            return GetFunctionListingEvent(
                query.profileCode,
                query.pageable,
                query.filters.let {
                    Filters(it.code, it.tags, it.regions, it.updateFrom, it.updateTo, it.types, it.body)
                }
            )
        }
    }

}
