package io.oblevik.studio.app.passwordtoken.out.adapter.jpa

import org.springframework.data.jpa.repository.JpaRepository
import pl.dormezo.hyperon.common.security.domain.SystemUserEntity

/**
 * Password tokens name their user by e-mail.
 */
interface PasswordTokenUserRepository : JpaRepository<SystemUserEntity, Int> {
    fun findByEmail(email: String): SystemUserEntity?
}
