/*
 * Reads a flow code's change records, highest id, so latest stored, first.
 */
package io.oblevik.studio.app.flow.out.adapter.jpa

import org.springframework.data.jpa.repository.JpaRepository

interface FlowHistoryRepository : JpaRepository<FlowHistoryEntity, Int> {
    fun findByCodeOrderByIdDesc(code: String): List<FlowHistoryEntity>
}
