package io.oblevik.studio.app.security

import com.fasterxml.jackson.databind.ObjectMapper
import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.FilterPrecedence
import io.oblevik.studio.app.errorhandling.LocalizedMessageFactory
import io.oblevik.studio.app.logging.NonSecuredPaths
import io.oblevik.studio.app.passwordtoken.out.port.CreateActiveResetPasswordTokenPort
import io.oblevik.studio.app.security.auth.jwt.AccessTokenService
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
import org.springframework.security.ldap.authentication.ad.ActiveDirectoryLdapAuthenticationProvider
import org.springframework.security.web.SecurityFilterChain
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter
import org.springframework.security.web.util.matcher.AntPathRequestMatcher
import pl.dormezo.hyperon.common.security.SystemRoleManagementService
import pl.dormezo.hyperon.common.security.UserManagementService
import pl.dormezo.hyperon.common.security.activedirectory.ActiveDirectoryUserDetailsValidator
import pl.dormezo.hyperon.common.security.cache.UsersCacheManager

/**
 * The "test & secured" profile expression matches only when both profiles are active, so a test
 * run without "secured" skips this configuration.
 */
@Configuration
@Order(FilterPrecedence.SECURITY_CONFIGURATION)
@EnableConfigurationProperties(TokenGenerationProperties::class, TokenVerificationProperties::class, ActiveDirectoryProperties::class)
@ActiveDirectoryCondition
@Profile("prod", "test & secured")
class ActiveDirectorySecurityConfiguration (
    private val tokenGenerationProperties: TokenGenerationProperties,
    private val tokenVerificationProperties: TokenVerificationProperties,
    private val studioIntegrationTokenService: StudioIntegrationTokenService,
    private val activeDirectoryProperties: ActiveDirectoryProperties,
    private val accessTokenService: AccessTokenService,
    private val objectMapper: ObjectMapper,
    private val createActiveResetPasswordTokenPort: CreateActiveResetPasswordTokenPort,
    private val localizedMessageFactory: LocalizedMessageFactory,
    private val authenticationConfiguration: AuthenticationConfiguration,
    private val authenticationManagerBuilder: AuthenticationManagerBuilder,
    private val loginRateLimiter: RateLimiter,
    private val userManagementService: UserManagementService,
    private val systemRoleManagementService: SystemRoleManagementService,
    private val usersCacheManager: UsersCacheManager,
    private val activeDirectoryUserDetailsValidator: ActiveDirectoryUserDetailsValidator,
    private val tokenBarrierCache: TokenBarrierCache,
    private val getPasswordLastChangeDatePort: GetPasswordLastChangeDatePort,
    private val passwordPolicyMaxAgeProperties: PasswordPolicyMaxAgeProperties
) {
    @Bean
    @Throws(Exception::class)
    fun authenticationManager(): AuthenticationManager {
        // The provider must be added to the shared builder before getAuthenticationManager builds
        // the manager; otherwise LDAP credentials would not be checked.
        authenticationManagerBuilder.authenticationProvider(ldapAuthProvider())
        return authenticationConfiguration.getAuthenticationManager()
    }

    @Bean
    fun filterChain(http: HttpSecurity): SecurityFilterChain {
        logger.info { "Security configuration: active-directory" }
        // With STATELESS sessions no HTTP session holds the security context, so every request
        // must carry a token for the dispatcher filter to resolve. CSRF protection is turned off
        // and logout is disabled.
        return http.csrf { csrf -> csrf.disable() }
            .cors(Customizer.withDefaults())
            .sessionManagement { sessionManagement -> sessionManagement.sessionCreationPolicy(SessionCreationPolicy.STATELESS) }
            .addFilterBefore(configureAuthenticationTokenDispatcherFilter(), UsernamePasswordAuthenticationFilter::class.java)
            .authorizeHttpRequests { auth ->
                auth.requestMatchers(*NonSecuredPaths.SecurityType.ACTIVE_DIRECTORY.paths)
                    .permitAll()
                    .anyRequest()
                    .authenticated()
            }
            .logout { it.disable() }
            .apply { configureAuthenticationServer(this) }
            .build()
    }

    // Resolvers are listed in order: access tokens are checked against tokenBarrierCache, then
    // integration tokens against the verification properties. The trailing lambda returns its
    // argument unchanged.
    private fun configureAuthenticationTokenDispatcherFilter(): AuthenticationTokenDispatcherFilter {
        return AuthenticationTokenDispatcherFilter(
            tokenVerificationProperties, listOf(
                AccessTokenResolver(tokenBarrierCache),
                StudioIntegrationTokenResolver(studioIntegrationTokenService, tokenVerificationProperties)
            ), localizedMessageFactory, objectMapper,
            NonSecuredPaths.SecurityType.ACTIVE_DIRECTORY.paths.asList()
        ) { it }
    }

    private fun configureAuthenticationServer(httpSecurity: HttpSecurity) {
        // When token generation is disabled, no login filter or custom entry point is added, so
        // the chain only accepts tokens it can resolve.
        if (tokenGenerationProperties.enabled) {
            httpSecurity.addFilter(createUsernamePasswordFilter())
                .exceptionHandling(Customizer { exceptionHandler(it) })
        }
    }

    private fun exceptionHandler(handlingConfigurer: ExceptionHandlingConfigurer<HttpSecurity>) {
        // Unauthenticated requests get a bare 401 status with no body and no redirect.
        handlingConfigurer.authenticationEntryPoint { _, response, _ -> response.status = HttpStatus.UNAUTHORIZED.value() }
    }

    @Throws(Exception::class)
    private fun createUsernamePasswordFilter() = UsernamePasswordAccessTokenProviderFilter(authenticationManager(), objectMapper, loginRateLimiter).apply {
        setRequiresAuthenticationRequestMatcher(AntPathRequestMatcher("/login/**", HttpMethod.POST.name()))
        // On success the handler builds the response from accessTokenService, the password-reset
        // token port, the last password change date and the password max-age policy.
        setAuthenticationSuccessHandler(StudioAuthenticationSuccessHandler(
            accessTokenService,
            objectMapper,
            createActiveResetPasswordTokenPort,
            localizedMessageFactory,
            getPasswordLastChangeDatePort,
            passwordPolicyMaxAgeProperties
        ))
        setAuthenticationFailureHandler(StudioAuthenticationFailureHandler())
    }

    private fun ldapAuthProvider(): ActiveDirectoryLdapAuthenticationProvider {
        // Domain, URL and root DN come straight from ActiveDirectoryProperties. The search filter
        // set below decides how the user entry is looked up after the bind.
        return ActiveDirectoryLdapAuthenticationProvider(activeDirectoryProperties.domain, activeDirectoryProperties.url, activeDirectoryProperties.rootDn).apply {
            // The mapper turns the Active Directory entry into StudioUserDetails, so principals
            // from this provider have the app's user type.
            setUserDetailsContextMapper(ActiveDirectoryStudioUserDetailsMapper(userManagementService, systemRoleManagementService, usersCacheManager, activeDirectoryUserDetailsValidator))
            setSearchFilter(activeDirectoryProperties.searchFilter)
        }
    }

    companion object {
        private val logger = KotlinLogging.logger {}
    }
}
