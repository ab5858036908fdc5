/*
 * Login failure handler that logs the failure's message and only sets the response status.
 */
package io.oblevik.studio.app.security

import io.github.oshai.kotlinlogging.KotlinLogging
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import org.springframework.http.HttpStatus
import org.springframework.security.core.AuthenticationException
import org.springframework.security.web.authentication.AuthenticationFailureHandler

/**
 * A failed login gets a bare 401, like any unauthenticated request.
 */
class StudioAuthenticationFailureHandler : AuthenticationFailureHandler {

    override fun onAuthenticationFailure(
        request: HttpServletRequest, response: HttpServletResponse, exception: AuthenticationException
    ) {
        // Logged at info level; for a rate-limit refusal, the message includes the username.
        logger.info { "Login failed: ${exception.message}" }
        // No body and no redirect; the response stays empty.
        response.status = HttpStatus.UNAUTHORIZED.value()
    }

    private companion object {
        val logger = KotlinLogging.logger {}
    }
}
