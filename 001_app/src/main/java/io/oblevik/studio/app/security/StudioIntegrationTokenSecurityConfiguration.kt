/*
 * Registers the Studio integration token service and its expired-token remover, but only under the
 * prod profile or when the test and secured profiles are both active.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.auth.jwt.ExpiredStudioIntegrationTokenRemover
import io.oblevik.studio.app.security.auth.jwt.StudioIntegrationTokenService
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Profile
import pl.dormezo.hyperon.common.security.jwt.JwtTokenService

@Configuration
@Profile("prod", "test & secured")
class StudioIntegrationTokenSecurityConfiguration(
    private val jwtTokenService: JwtTokenService
) {
    @Bean
    fun studioIntegrationTokenService() = StudioIntegrationTokenService(jwtTokenService)

    @Bean
    fun expiredStudioIntegrationTokenRemover() = ExpiredStudioIntegrationTokenRemover(studioIntegrationTokenService())
}
