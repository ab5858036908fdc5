/*
 * Spring configuration active only under the prod profile, or under test together with secured,
 * and only when the login type is cas. serviceProperties ties the entry point, the filter and the
 * provider to the same service URL. The filter authenticates through a private provider wrapped in
 * a ProviderManager, and its success handler gets the access token service and the CAS properties.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.auth.jwt.AccessTokenService
import org.apereo.cas.client.session.SingleSignOutFilter
import org.apereo.cas.client.validation.Cas30ServiceTicketValidator
import org.springframework.boot.context.properties.EnableConfigurationProperties
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Profile
import org.springframework.security.authentication.AuthenticationEventPublisher
import org.springframework.security.authentication.ProviderManager
import org.springframework.security.cas.ServiceProperties
import org.springframework.security.cas.authentication.CasAuthenticationProvider
import org.springframework.security.cas.web.CasAuthenticationEntryPoint
import org.springframework.security.cas.web.CasAuthenticationFilter
import org.springframework.security.core.userdetails.UserDetailsByNameServiceWrapper
import org.springframework.security.web.authentication.logout.LogoutFilter
import org.springframework.security.web.authentication.logout.SecurityContextLogoutHandler

/**
 * The CAS beans CasSecurityConfiguration puts into its filter chain. A ticket is validated at the
 * CAS server and its user loaded from the user store; the success handler then redirects with a
 * refresh token.
 */
@Configuration
@Profile("prod", "test & secured")
@EnableConfigurationProperties(CasProperties::class)
@CasCondition
internal class CasConfiguration(
    private val casProperties: CasProperties,
    private val getStudioUserDetailsPort: GetStudioUserDetailsPort,
    private val accessTokenService: AccessTokenService,
    private val authenticationEventPublisher: AuthenticationEventPublisher
) {

    @Bean
    fun serviceProperties() = ServiceProperties().apply { service = casProperties.serviceUrl }

    @Bean
    fun casAuthenticationEntryPoint() = CasAuthenticationEntryPoint().apply {
        // Assumes serverUrl has no trailing slash; with one, the path gains a double slash.
        loginUrl = casProperties.serverUrl + "/login"
        serviceProperties = serviceProperties()
    }

    @Bean
    fun casAuthenticationFilter() = CasAuthenticationFilter().apply {
        setServiceProperties(serviceProperties())
        // A ProviderManager over this single provider, publishing through the injected publisher
        // so CAS logins raise authentication success and failure events.
        setAuthenticationManager(ProviderManager(casAuthenticationProvider()).apply {
            setAuthenticationEventPublisher(authenticationEventPublisher)
        })
        setAuthenticationSuccessHandler(CasStudioAuthenticationSuccessHandler(accessTokenService, casProperties))
    }

    /**
     * Lets the CAS server's logout requests end the matching local sessions.
     */
    @Bean
    fun singleSignOutFilter() = SingleSignOutFilter()

    // GET or POST /logout/cas ends the CAS session too: a redirect to the CAS server's logout.
    @Bean
    fun requestSingleLogoutFilter() = LogoutFilter(casProperties.serverUrl + "/logout", SecurityContextLogoutHandler()).apply {
        // Replaces LogoutFilter's default /logout path.
        setFilterProcessesUrl("/logout/cas")
    }

    /**
     * Not a bean, so Spring does not run its init callback; afterPropertiesSet is called by hand
     * to check that the required parts are set.
     */
    private fun casAuthenticationProvider() = CasAuthenticationProvider().apply {
        setAuthenticationUserDetailsService(UserDetailsByNameServiceWrapper(getStudioUserDetailsPort))
        setServiceProperties(serviceProperties())
        // Validates tickets with the CAS 3.0 protocol at serverUrl.
        setTicketValidator(Cas30ServiceTicketValidator(casProperties.serverUrl))
        // Identifies the authentication tokens this provider creates.
        setKey(CAS_PROVIDER_KEY)
        afterPropertiesSet()
    }

    private companion object {
        const val CAS_PROVIDER_KEY = "studio-cas-provider"
    }
}
