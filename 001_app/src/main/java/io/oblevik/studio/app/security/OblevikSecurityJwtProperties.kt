package io.oblevik.studio.app.security

import org.springframework.boot.context.properties.ConfigurationProperties
import org.springframework.boot.context.properties.bind.ConstructorBinding

/**
 * Bound through the constructor from oblevik.security.jwt.secret-key.
 */
@ConfigurationProperties(prefix = "oblevik.security.jwt")
data class OblevikSecurityJwtProperties @ConstructorBinding constructor(
    var secretKey: String
)
