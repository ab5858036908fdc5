package io.oblevik.studio.app.security

import org.springframework.boot.context.properties.ConfigurationProperties

/**
 * After attemptsLimit failed logins a user is refused until attemptsCooldown seconds have passed.
 */
@ConfigurationProperties(prefix = "oblevik.studio.security.login")
data class LoginProperties(
    val attemptsLimit: Int,
    val attemptsCooldown: Int,
)
