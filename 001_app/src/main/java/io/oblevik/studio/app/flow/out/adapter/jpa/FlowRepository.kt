/*
 * Spring Data derives each query from its method name; several rows can share a code, and the head
 * filters keep only the rows flagged as head.
 */
package io.oblevik.studio.app.flow.out.adapter.jpa

import org.springframework.data.jpa.repository.JpaRepository

interface FlowRepository : JpaRepository<FlowEntity, Int> {
    fun findByCodeAndHeadTrue(code: String): FlowEntity?
    fun existsByCodeAndHeadTrue(code: String): Boolean
    fun findByHeadTrue(): List<FlowEntity>
    fun findByCode(code: String): List<FlowEntity>
}
