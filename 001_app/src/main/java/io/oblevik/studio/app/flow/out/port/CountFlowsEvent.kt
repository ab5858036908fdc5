/*
 * Bundles the filter values and an optional profile code passed to CountFlowsPort.
 */
package io.oblevik.studio.app.flow.out.port

import java.time.LocalDateTime

data class CountFlowsEvent(
    val filters: Filters,
    val profileCode: String?
) {
    /**
     * A plain class, not a data class, so equality is by reference. Tags and regions default to
     * empty but may also be null.
     */
    class Filters(
        val code: String? = null,
        val tags: Set<String>? = emptySet(),
        val regions: Set<String>? = emptySet(),
        val updateFrom: LocalDateTime? = null,
        val updateTo: LocalDateTime? = null,
    ) {
        companion object {
            /**
             * Shared instance in which every filter keeps its default.
             */
            val EMPTY = Filters()
        }
    }
}
