/*
 * Carries the username and password given for a login attempt.
 */
package io.oblevik.studio.app.security.vo

data class UserLoginRequest(
    val username: String,
    val password: String,
)
