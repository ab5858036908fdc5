/*
 * Handles authentication failure events. For username/password attempts it counts the failure in
 * the rate limiter under the principal's string form, then stores a login event when the failure
 * type is known. Other authentication types are only logged as errors and are neither counted nor
 * stored.
 */
package io.oblevik.studio.app.security

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.user.out.port.CreateLoginEvent
import io.oblevik.studio.app.user.out.port.CreateLoginEventPort
import io.oblevik.studio.app.user.out.port.LoginEventType

import org.springframework.context.ApplicationListener
import org.springframework.security.authentication.AccountStatusException
import org.springframework.security.authentication.BadCredentialsException
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken
import org.springframework.security.authentication.event.AbstractAuthenticationFailureEvent
import org.springframework.security.core.AuthenticationException

class StudioFailureLoginListener(
    private val createLoginEventPort: CreateLoginEventPort, private val rateLimiter: RateLimiter
) : ApplicationListener<AbstractAuthenticationFailureEvent> {

    companion object {
        private val logger = KotlinLogging.logger {}
    }

    override fun onApplicationEvent(event: AbstractAuthenticationFailureEvent) {
        // Returning here skips both the rate-limiter increment and the saved event.
        if (event.authentication !is UsernamePasswordAuthenticationToken) {
            return logger.error { "Unknown authentication object ${event.authentication.javaClass}" }
        }

        val principal = event.authentication?.principal
        logger.warn { "User $principal authentication failed: ${event.exception.message}" }
        // Every username/password failure is counted here, including ones whose type is not stored
        // below.
        rateLimiter.incrementAttempt(principal.toString())
        saveLoginEvent(event)
    }

    private fun saveLoginEvent(event: AbstractAuthenticationFailureEvent) {
        val username = event.authentication?.principal
        val exception = event.exception
        val loggedType = getFailureType(exception)

        // Only account-status and bad-credential failures are stored; for any other
        // AuthenticationException getFailureType yields null and nothing is saved.
        if (shouldSaveEvent(username, loggedType)) {
            // loggedType is non-null here because shouldSaveEvent checked it.
            createLoginEventPort.handle(CreateLoginEvent(username.toString(), loggedType!!))
        }
    }

    private fun getFailureType(exception: AuthenticationException) =
        if (exception is AccountStatusException) {
            // AccountStatusException is the Spring Security parent of locked, disabled and expired
            // account exceptions, so all of those map to ACCOUNT_INACTIVE.
            LoginEventType.ACCOUNT_INACTIVE
        } else if (exception is BadCredentialsException) {
            LoginEventType.BAD_CREDENTIALS
        } else {
            null
        }

    private fun shouldSaveEvent(username: Any?, loggedType: LoginEventType?) =
        username != null && loggedType != null
}
