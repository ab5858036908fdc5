/*
 * Lists every stored barrier as a login-to-time map and saves one barrier for a login, both
 * through the common UserTokenBarrierRepository.
 */
package io.oblevik.studio.app.security.auth.jwt

import java.time.LocalDateTime
import pl.dormezo.hyperon.common.security.dao.UserTokenBarrierRepository
import pl.dormezo.hyperon.common.security.domain.UserTokenBarrier

/**
 * Keeps the barrier time of each login in the database.
 */
class UserTokenBarrierService(private val userTokenBarrierRepository: UserTokenBarrierRepository) {

    /**
     * associate keeps the last entry when a login appears twice.
     */
    fun getBarriers(): Map<String, LocalDateTime> =
        userTokenBarrierRepository.findAll().associate { it.login to it.barrier }

    fun saveBarrier(login: String, barrier: LocalDateTime) {
        userTokenBarrierRepository.save(UserTokenBarrier(login, barrier))
    }
}
