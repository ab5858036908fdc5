/*
 * Derived query returning one user's login events ordered by event date, newest first.
 */
package io.oblevik.studio.app.user.out.adapter.jpa

import org.springframework.data.jpa.repository.JpaRepository

interface LoginEventRepository : JpaRepository<LoginEventEntity, Long> {
    fun findByUserLoginOrderByEventDateDesc(userLogin: String): List<LoginEventEntity>
}
