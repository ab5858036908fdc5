/*
 * Registers one Spring Security filter chain bean that leaves every request open while keeping
 * default CORS handling, ordered by a shared precedence constant.
 */
package io.oblevik.studio.app.security

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.FilterPrecedence
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Profile
import org.springframework.core.annotation.Order
import org.springframework.security.config.Customizer
import org.springframework.security.config.annotation.web.builders.HttpSecurity
import org.springframework.security.config.annotation.web.configurers.CsrfConfigurer
import org.springframework.security.web.SecurityFilterChain

/**
 * Permits all requests without authentication and disables CSRF when running
 * the `test` profile without the `secured` profile.
 */
@Configuration
@Profile("test & !secured")
@Order(FilterPrecedence.TEST_SECURITY_CONFIGURATION)
class TestSecurityConfiguration {
    private val logger = KotlinLogging.logger {}

    @Bean
    fun filterChain(http: HttpSecurity): SecurityFilterChain {
        // Logs each time this bean is built, so startup output shows that authentication is off.
        logger.info { "Security configuration: DISABLED - TEST MODE" }
        // The permitAll() on anyRequest() matches every path, so this chain never asks for
        // authentication; CORS still applies with the library's defaults.
        return http.csrf { csrf: CsrfConfigurer<HttpSecurity?> -> csrf.disable() }
            .cors(Customizer.withDefaults())
            .authorizeHttpRequests { authorize ->
                authorize
                    .anyRequest().permitAll()
            }
            .build()
    }
}
