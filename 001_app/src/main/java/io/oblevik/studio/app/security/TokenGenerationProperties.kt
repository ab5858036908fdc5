package io.oblevik.studio.app.security

import com.auth0.jwt.algorithms.Algorithm
import java.time.Duration
import org.springframework.boot.context.properties.ConfigurationProperties

/**
 * Signs the access and refresh tokens the service issues at login (HMAC256 with the secret).
 */
@ConfigurationProperties(prefix = "oblevik.studio.security.token.generation")
data class TokenGenerationProperties(
    val enabled: Boolean,
    val authentication: Authentication,
    val secret: String,
    val accessTokenValidity: Duration = Duration.ofMinutes(30),
    val refreshTokenValidity: Duration = Duration.ofHours(8),
) {
    val algorithm: Algorithm = Algorithm.HMAC256(secret)

    data class Authentication(val type: String)
}
