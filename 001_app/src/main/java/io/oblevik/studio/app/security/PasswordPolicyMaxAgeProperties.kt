/*
 * Binds the optional password max-age, rejecting values below 1 at construction and logging
 * accepted ones. enabled is true only when a value is set.
 */
package io.oblevik.studio.app.security

import io.github.oshai.kotlinlogging.KotlinLogging
import org.springframework.boot.context.properties.ConfigurationProperties

@ConfigurationProperties(prefix = "oblevik.studio.security.password.policy")
data class PasswordPolicyMaxAgeProperties(val maxAge: Int?) {

    private companion object {
        private val logger = KotlinLogging.logger {}
    }

    init {
        // For example, max-age 0 throws, 1 passes, and null skips both checks.
        maxAge?.takeIf { it < 1 }?.run { throw IllegalArgumentException("max-age cannot be less than 1") }
        maxAge?.run { logger.info { "Loaded property: \"oblevik.studio.security.password.policy.max-age\" with value: $this" } }
    }

    fun enabled() = maxAge != null
}
