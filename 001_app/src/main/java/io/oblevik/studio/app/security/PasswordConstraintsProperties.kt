/*
 * Holds the configured minimum password length under the "oblevik.studio.security.password.policy"
 * prefix. The init block throws IllegalArgumentException unless minLength lies within 10..72, so a
 * bad setting fails when the object is built.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.PasswordConstraintsChecker.Companion.MAX_PASSWORD_LENGTH
import org.springframework.boot.context.properties.ConfigurationProperties

@ConfigurationProperties(prefix = "oblevik.studio.security.password.policy")
data class PasswordConstraintsProperties(
    /*
     * Number of required characters
     */
    val minLength: Int
) {
    init {
        require(minLength >= MIN_LENGTH) { "min-length cannot be less than $MIN_LENGTH" }
        require(minLength <= MAX_PASSWORD_LENGTH) { "min-length cannot be greater than $MAX_PASSWORD_LENGTH" }
    }

    private companion object {
        const val MIN_LENGTH = 10
    }
}
