/*
 * Wires the token services for the prod profile or the test and secured combination. It creates an
 * access token service over the refresh token store, a barrier service over the barrier
 * repository, a barrier cache built on that service, and a logout listener that uses both.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.auth.jwt.AccessTokenService
import io.oblevik.studio.app.security.auth.jwt.RefreshTokenRepository
import io.oblevik.studio.app.security.auth.jwt.UserTokenBarrierService
import org.springframework.boot.context.properties.EnableConfigurationProperties
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Profile
import pl.dormezo.hyperon.common.security.dao.UserTokenBarrierRepository

@Profile("prod", "test && secured")
@Configuration
@EnableConfigurationProperties(TokenGenerationProperties::class)
class AccessTokenServiceConfiguration(
    private val tokenGenerationProperties: TokenGenerationProperties,
    private val refreshTokenRepository: RefreshTokenRepository,
    private val userTokenBarrierRepository: UserTokenBarrierRepository
) {
    @Bean
    fun accessTokenService(): AccessTokenService {
        return AccessTokenService(tokenGenerationProperties, refreshTokenRepository)
    }

    @Bean
    internal fun userTokenBarrierService(): UserTokenBarrierService {
        return UserTokenBarrierService(userTokenBarrierRepository)
    }

    /**
     * Spring calls the cache's init method after construction and before the cache is injected
     * anywhere.
     */
    @Bean(initMethod = "init")
    fun tokenBarrierCache(): TokenBarrierCache {
        return TokenBarrierCache(userTokenBarrierService(), tokenGenerationProperties)
    }

    @Bean
    fun successLogoutListener(): SuccessLogoutListener {
        // Inside a @Configuration class these calls go through Spring's proxy, so the listener
        // receives the same singleton service and cache beans, not new copies.
        return SuccessLogoutListener(accessTokenService(), tokenBarrierCache(), tokenGenerationProperties.authentication.type)
    }
}
