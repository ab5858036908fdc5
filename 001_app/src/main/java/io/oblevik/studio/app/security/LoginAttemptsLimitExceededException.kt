/*
 * An AuthenticationException whose message names the username refused for too many attempts.
 */
package io.oblevik.studio.app.security

import org.springframework.security.core.AuthenticationException

class LoginAttemptsLimitExceededException(username: String) :
    AuthenticationException("Login attempts limit exceeded for user $username")
