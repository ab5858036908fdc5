package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.auth.jwt.UserTokenBarrierService
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap

/**
 * Per login, the time before which its access tokens are refused (set at logout, block, delete).
 */
class TokenBarrierCache(
    private val userTokenBarrierService: UserTokenBarrierService,
    private val tokenGenerationProperties: TokenGenerationProperties
) {
    private val barriers = ConcurrentHashMap<String, LocalDateTime>()

    /**
     * Loads the stored barriers; one older than the access token validity stops no valid token.
     */
    fun init() {
        val oldestRelevant = LocalDateTime.now().minus(tokenGenerationProperties.accessTokenValidity)
        barriers.putAll(userTokenBarrierService.getBarriers().filterValues { it.isAfter(oldestRelevant) })
    }

    fun getBarrier(login: String): LocalDateTime? = barriers[login]

    fun put(login: String) {
        val barrier = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS)
        userTokenBarrierService.saveBarrier(login, barrier)
        barriers[login] = barrier
    }
}
