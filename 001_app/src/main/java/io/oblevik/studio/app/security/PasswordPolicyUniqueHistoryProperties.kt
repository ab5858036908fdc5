/*
 * Binds the optional unique-history password setting and logs it when present; enabled reports
 * whether a value was configured.
 */
package io.oblevik.studio.app.security

import io.github.oshai.kotlinlogging.KotlinLogging
import org.springframework.boot.context.properties.ConfigurationProperties

@ConfigurationProperties(prefix = "oblevik.studio.security.password.policy")
data class PasswordPolicyUniqueHistoryProperties(val uniqueHistory: Int?) {

    private companion object {
        private val logger = KotlinLogging.logger {}
    }

    init {
        // No range check is made, so any integer, zero or negative included, is accepted.
        uniqueHistory?.run { logger.info { "Loaded property: \"oblevik.studio.security.password.policy.unique-history\" with value: $this" } }
    }

    fun enabled() = uniqueHistory != null
}
