/*
 * Spring Data derives the query from the method name, matching rows by profile code.
 */
package io.oblevik.studio.app.decisiontables.out.adapter.jpa

import org.springframework.data.jpa.repository.JpaRepository

interface DecisionTableRepository : JpaRepository<DecisionTableEntity, Int> {
    fun findByProfileCode(profileCode: String): List<DecisionTableEntity>
}
