package io.oblevik.studio.app.user.out.adapter.jpa

import org.springframework.data.jpa.repository.JpaRepository
import pl.dormezo.hyperon.common.security.domain.SystemUserEntity

interface UserRepository : JpaRepository<SystemUserEntity, Int> {
    fun findByLogin(login: String): SystemUserEntity?

    fun findByEmail(email: String): SystemUserEntity?
}
