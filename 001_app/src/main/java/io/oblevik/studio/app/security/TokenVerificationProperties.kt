package io.oblevik.studio.app.security

import com.auth0.jwt.algorithms.Algorithm
import org.springframework.boot.context.properties.ConfigurationProperties

/**
 * Verifies the tokens of incoming requests (HMAC256 with the secret). Studio integration tokens
 * authenticate only on the studio-token secured paths.
 */
@ConfigurationProperties(prefix = "oblevik.studio.security.token.verification")
data class TokenVerificationProperties(
    val secret: String,
    val studioTokenSecuredPaths: List<String> = emptyList(),
) {
    val algorithm: Algorithm = Algorithm.HMAC256(secret)
}
