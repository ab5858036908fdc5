/*
 * Sets up Spring Security for username-and-password login with stateless token authentication. The
 * filterChain bean disables CSRF, logout and HTTP sessions, and places a token dispatcher filter
 * ahead of the standard username/password filter. It lets the USERNAME_AND_PASSWORD non-secured
 * paths through and requires authentication for everything else. When token generation is enabled,
 * it also adds a login filter for POST requests under /login, with its own success and failure
 * handlers, and makes unauthenticated responses a bare 401. That login filter authenticates
 * through the authenticationManager bean, which is backed by the user-details port and the
 * injected password encoder.
 */
package io.oblevik.studio.app.security

import com.fasterxml.jackson.databind.ObjectMapper
import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.FilterPrecedence
import io.oblevik.studio.app.errorhandling.LocalizedMessageFactory
import io.oblevik.studio.app.logging.NonSecuredPaths
import io.oblevik.studio.app.passwordtoken.out.port.CreateActiveResetPasswordTokenPort
import io.oblevik.studio.app.security.auth.jwt.AccessTokenService
import io.oblevik.studio.app.security.auth.jwt.AuthenticationTokenResolver
import io.oblevik.studio.app.security.auth.jwt.StudioIntegrationTokenService
import io.oblevik.studio.app.security.port.out.GetPasswordLastChangeDatePort
import org.springframework.boot.context.properties.EnableConfigurationProperties
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Profile
import org.springframework.core.annotation.Order
import org.springframework.http.HttpMethod
import org.springframework.http.HttpStatus
import org.springframework.security.authentication.AuthenticationManager
import org.springframework.security.config.Customizer
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder
import org.springframework.security.config.annotation.authentication.configuration.AuthenticationConfiguration
import org.springframework.security.config.annotation.web.builders.HttpSecurity
import org.springframework.security.config.annotation.web.configurers.ExceptionHandlingConfigurer
import org.springframework.security.config.http.SessionCreationPolicy
import org.springframework.security.crypto.password.PasswordEncoder
import org.springframework.security.web.SecurityFilterChain
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter
import org.springframework.security.web.util.matcher.AntPathRequestMatcher

/**
 * Active under the prod profile, or when test and secured are both active. Lower order values
 * take precedence.
 */
@Profile("prod", "test & secured")
@Configuration
@UsernameAndPasswordCondition
@EnableConfigurationProperties(TokenGenerationProperties::class, TokenVerificationProperties::class)
@Order(FilterPrecedence.SECURITY_CONFIGURATION)
class UsernameAndPasswordSecurityConfiguration(
    private val getStudioUserDetailsPort: GetStudioUserDetailsPort,
    private val tokenVerificationProperties: TokenVerificationProperties,
    private val tokenGenerationProperties: TokenGenerationProperties,
    private val accessTokenService: AccessTokenService,
    private val studioIntegrationTokenService: StudioIntegrationTokenService,
    private val objectMapper: ObjectMapper,
    private val passwordEncoder: PasswordEncoder,
    private val createActiveResetPasswordTokenPort: CreateActiveResetPasswordTokenPort,
    private val localizedMessageFactory: LocalizedMessageFactory,
    private val authenticationConfiguration: AuthenticationConfiguration,
    private val authenticationManagerBuilder: AuthenticationManagerBuilder,
    private val loginRateLimiter: RateLimiter,
    private val tokenBarrierCache: TokenBarrierCache,
    private val getPasswordLastChangeDatePort: GetPasswordLastChangeDatePort,
    private val passwordPolicyMaxAgeProperties: PasswordPolicyMaxAgeProperties,
) {

    @Bean
    fun authenticationManager(): AuthenticationManager {
        // The user-details port and password encoder are registered on the injected builder first,
        // and only then is the manager read from AuthenticationConfiguration on the return line.
        authenticationManagerBuilder
            .userDetailsService(getStudioUserDetailsPort)
            .passwordEncoder(passwordEncoder)

        return authenticationConfiguration.authenticationManager
    }

    @Bean
    fun filterChain(http: HttpSecurity): SecurityFilterChain {
        logger.info { "Security configuration: username-and-password" }
        // With SessionCreationPolicy.STATELESS, Spring Security creates no HTTP session and keeps
        // no security context in one. So, with CSRF and logout also off, each request must bring
        // its own credentials or token.
        return http.csrf { it.disable() }
            .cors(Customizer.withDefaults())
            .logout { it.disable() }
            .sessionManagement { it.sessionCreationPolicy(SessionCreationPolicy.STATELESS) }
            .addFilterBefore(
                configureAuthenticationTokenDispatcherFilter(),
                UsernamePasswordAuthenticationFilter::class.java
            )
            .authorizeHttpRequests { matcherRegistry ->
                val paths = NonSecuredPaths.SecurityType.USERNAME_AND_PASSWORD.paths
                // The same path list is also passed to the dispatcher filter.
                // authorizeHttpRequests returns the same HttpSecurity, so the also block adds the
                // login pieces to this chain before build.
                matcherRegistry.requestMatchers(*paths).permitAll()
                    .anyRequest()
                    .authenticated()
            }.also { configureAuthenticationServer(it) }
            .build()
    }

    private fun configureAuthenticationTokenDispatcherFilter(): AuthenticationTokenDispatcherFilter {
        // The resolvers are handed over in this order: the access-token resolver, built with the
        // token barrier cache, then the studio integration token resolver.
        val resolvers = listOf<AuthenticationTokenResolver>(
            AccessTokenResolver(tokenBarrierCache),
            StudioIntegrationTokenResolver(studioIntegrationTokenService, tokenVerificationProperties)
        )
        // The trailing argument is an identity lambda that returns its input unchanged.
        return AuthenticationTokenDispatcherFilter(
            tokenVerificationProperties,
            resolvers,
            localizedMessageFactory,
            objectMapper,
            NonSecuredPaths.SecurityType.USERNAME_AND_PASSWORD.paths.toList()
        ) { it }
    }

    private fun configureAuthenticationServer(httpSecurity: HttpSecurity) {
        // When token generation is disabled, neither the login filter nor the custom 401 entry
        // point is registered. The chain then offers no username/password login endpoint.
        if (tokenGenerationProperties.enabled) {
            httpSecurity
                .addFilter(createUsernamePasswordFilter())
                .exceptionHandling { exceptionHandler(it) }
        }
    }

    private fun exceptionHandler(handlingConfigurer: ExceptionHandlingConfigurer<HttpSecurity>) {
        // Only the status is set to 401; nothing is written to the response body.
        handlingConfigurer.authenticationEntryPoint { _, res, _ ->
            res.status = HttpStatus.UNAUTHORIZED.value()
        }
    }

    private fun createUsernamePasswordFilter(): UsernamePasswordAccessTokenProviderFilter {
        // authenticationManager() supplies the manager configured with the user-details port and
        // password encoder. The success handler gets the token service, reset-token port and
        // password-age settings.
        return UsernamePasswordAccessTokenProviderFilter(authenticationManager(), objectMapper, loginRateLimiter).apply {
            // Only POST requests to /login, or any path below it, start authentication in this
            // filter. Other methods and paths pass through untouched.
            setRequiresAuthenticationRequestMatcher(AntPathRequestMatcher("/login/**", HttpMethod.POST.name()))
            setAuthenticationSuccessHandler(
                StudioAuthenticationSuccessHandler(
                    accessTokenService,
                    objectMapper,
                    createActiveResetPasswordTokenPort,
                    localizedMessageFactory,
                    getPasswordLastChangeDatePort,
                    passwordPolicyMaxAgeProperties,
                )
            )
            // Authentication failures raised during a login attempt are passed to this handler.
            setAuthenticationFailureHandler(StudioAuthenticationFailureHandler())
        }
    }

    companion object {
        /**
         * Used once, when the filter chain is built, to log which security configuration is
         * active.
         */
        private val logger = KotlinLogging.logger { }
    }
}
