package io.oblevik.studio.app.security

import org.springframework.boot.context.properties.ConfigurationProperties

/**
 * serverUrl is the CAS server's prefix (its /login, /logout and ticket validation lie under it),
 * serviceUrl this service's ticket URL (.../login/cas), and tokenDestinationUrl the front end
 * that receives the refresh token after a CAS login.
 */
@ConfigurationProperties(prefix = "oblevik.studio.security.cas")
data class CasProperties(
    val serverUrl: String,
    val serviceUrl: String,
    val tokenDestinationUrl: String
)
