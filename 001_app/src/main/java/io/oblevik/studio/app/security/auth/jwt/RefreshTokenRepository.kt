/*
 * Spring Data store of refresh tokens, keyed by the token string.
 */
package io.oblevik.studio.app.security.auth.jwt

import org.springframework.data.jpa.repository.JpaRepository
import org.springframework.data.jpa.repository.Modifying
import org.springframework.data.jpa.repository.Query
import org.springframework.transaction.annotation.Transactional

interface RefreshTokenRepository : JpaRepository<RefreshToken, String> {

    /**
     * A JPQL bulk delete bypasses the persistence context, so RefreshToken entities already loaded
     * are not updated.
     */
    @Transactional
    @Modifying
    @Query("delete from RefreshToken t where t.login = :login")
    fun deleteAll(login: String)
}
