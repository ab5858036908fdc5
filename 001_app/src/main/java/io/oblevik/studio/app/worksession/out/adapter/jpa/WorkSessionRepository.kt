/*
 * Spring Data repositories; findByWorkSessionId is derived from its name and returns one session's
 * elements.
 */
package io.oblevik.studio.app.worksession.out.adapter.jpa

import org.springframework.data.jpa.repository.JpaRepository

interface WorkSessionRepository : JpaRepository<WorkSessionEntity, Int>

interface WorkSessionElementRepository : JpaRepository<WorkSessionElementEntity, Int> {
    fun findByWorkSessionId(workSessionId: Int): List<WorkSessionElementEntity>
}
