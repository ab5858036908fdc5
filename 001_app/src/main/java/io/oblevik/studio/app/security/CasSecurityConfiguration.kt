/*
 * Builds the CAS-based Spring Security filter chain. It is stateless and CSRF-free, and CAS's
 * listed non-secured paths are open to everyone. Around the CORS filter it places a token
 * dispatcher filter, built here from two token resolvers, along with CAS single sign-out, CAS
 * authentication and CAS login filters. Each added filter is positioned relative to a filter class
 * already in the chain. The order of the add calls therefore matters: a filter must be registered
 * before another one names its class as an anchor.
 */
package io.oblevik.studio.app.security

import com.fasterxml.jackson.databind.ObjectMapper
import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.FilterPrecedence
import io.oblevik.studio.app.errorhandling.LocalizedMessageFactory
import io.oblevik.studio.app.logging.NonSecuredPaths
import io.oblevik.studio.app.security.auth.jwt.AuthenticationTokenResolver
import io.oblevik.studio.app.security.auth.jwt.StudioIntegrationTokenService
import org.apereo.cas.client.session.SingleSignOutFilter
import org.springframework.boot.context.properties.EnableConfigurationProperties
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Profile
import org.springframework.core.annotation.Order
import org.springframework.http.HttpStatus
import org.springframework.security.cas.web.CasAuthenticationEntryPoint
import org.springframework.security.cas.web.CasAuthenticationFilter
import org.springframework.security.config.annotation.web.builders.HttpSecurity
import org.springframework.security.config.http.SessionCreationPolicy
import org.springframework.security.web.SecurityFilterChain
import org.springframework.security.web.authentication.logout.HttpStatusReturningLogoutSuccessHandler
import org.springframework.security.web.authentication.logout.LogoutFilter
import org.springframework.web.filter.CorsFilter

/**
 * Active when the "prod" profile is on, or when both "test" and "secured" are on together.
 */
@Profile("prod", "test & secured")
@EnableConfigurationProperties(
    TokenVerificationProperties::class,
    CasProperties::class
)
/**
 * Lower order values take precedence.
 */
@CasCondition
@Order(FilterPrecedence.SECURITY_CONFIGURATION)
@Configuration
internal class CasSecurityConfiguration(
    private val tokenVerificationProperties: TokenVerificationProperties,
    private val studioIntegrationTokenService: StudioIntegrationTokenService,
    private val objectMapper: ObjectMapper,
    private val localizedMessageFactory: LocalizedMessageFactory,
    private val authenticationEntryPoint: CasAuthenticationEntryPoint,
    private val casAuthenticationFilter: CasAuthenticationFilter,
    private val singleLogoutFilter: SingleSignOutFilter,
    private val requestSingleLogoutFilter: LogoutFilter,
    private val tokenBarrierCache: TokenBarrierCache
) {

    /**
     * Only requests matching the CAS non-secured paths skip authentication, and every other
     * request must be authenticated.
     */
    @Bean
    fun filterChain(http: HttpSecurity): SecurityFilterChain {
        logger.info { "Security configuration: CAS" }

        // With STATELESS, Spring Security neither creates nor reads an HTTP session for the
        // security context, so each request must carry its own credentials.
        http.csrf { it.disable() }
            .sessionManagement { it.sessionCreationPolicy(SessionCreationPolicy.STATELESS) }
            .authorizeHttpRequests {
                // The matchers are checked in order, so the permitAll paths must come before
                // anyRequest, which would otherwise capture them.
                it
                    .requestMatchers(*NonSecuredPaths.SecurityType.CAS.paths).permitAll()
                    .anyRequest().authenticated()
            }

            .addFilterAfter(configureAuthenticationTokenDispatcherFilter(), CorsFilter::class.java)
            .logout { it.logoutSuccessHandler(HttpStatusReturningLogoutSuccessHandler(HttpStatus.OK)) }
            .addFilterAfter(casAuthenticationFilter, AuthenticationTokenDispatcherFilter::class.java)
            .addFilterAfter(CasLoginFilter(authenticationEntryPoint), CasAuthenticationFilter::class.java)
            .addFilterBefore(singleLogoutFilter, AuthenticationTokenDispatcherFilter::class.java)
            .addFilterBefore(requestSingleLogoutFilter, SingleSignOutFilter::class.java)
        // The reference classes must already be in the chain when they are named, so the
        // dispatcher is added before the filters anchored on it, CasAuthenticationFilter before
        // CasLoginFilter, and SingleSignOutFilter before the LogoutFilter.
        return http.build()
    }

    /**
     * A new dispatcher is built on each call, using the same CAS non-secured path list as the
     * authorization rules. The resolvers are passed in the order access token first, then studio
     * integration token, and the trailing lambda returns its argument unchanged.
     */
    private fun configureAuthenticationTokenDispatcherFilter(): AuthenticationTokenDispatcherFilter {
        val resolvers = listOf<AuthenticationTokenResolver>(
            AccessTokenResolver(tokenBarrierCache),
            StudioIntegrationTokenResolver(studioIntegrationTokenService, tokenVerificationProperties)
        )
        return AuthenticationTokenDispatcherFilter(
            tokenVerificationProperties,
            resolvers,
            localizedMessageFactory,
            objectMapper,
            NonSecuredPaths.SecurityType.CAS.paths.toList()
        ) { it }
    }

    private companion object {
        private val logger = KotlinLogging.logger {}
    }
}
