/*
 * Spring Data repository for password tokens. Its queries are derived from the method names:
 * filter by status, look up by token value, and bulk-delete by creation time.
 */
package io.oblevik.studio.app.passwordtoken.out.adapter.jpa

import java.time.LocalDateTime
import org.springframework.data.jpa.repository.JpaRepository

interface PasswordTokenRepository : JpaRepository<PasswordTokenEntity, Long> {
    fun findByStatus(status: PasswordTokenEntity.Status): List<PasswordTokenEntity>

    /**
     * The token column is unique, so at most one row matches. Null means no row has that value.
     */
    fun findByToken(token: String): PasswordTokenEntity?

    fun deleteByCreatedDateBefore(time: LocalDateTime): Long
}
