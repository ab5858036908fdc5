/*
 * Reads login credentials from a JSON request body in place of the form parameters the base filter
 * would use. It rejects the attempt when the rate limiter reports that the username has reached
 * its attempt limit. Otherwise it passes the username and password to the authentication manager.
 * Because the rate check comes before authentication, a blocked username's password is never
 * checked.
 */
package io.oblevik.studio.app.security

import com.fasterxml.jackson.databind.ObjectMapper
import io.oblevik.studio.app.security.vo.UserLoginRequest
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import org.springframework.security.authentication.AuthenticationManager
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken
import org.springframework.security.core.Authentication
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter

class UsernamePasswordAccessTokenProviderFilter(
    authenticationManager: AuthenticationManager?,
    private val objectMapper: ObjectMapper,
    private val rateLimiter: RateLimiter,
) : UsernamePasswordAuthenticationFilter(authenticationManager) {

    override fun attemptAuthentication(request: HttpServletRequest, response: HttpServletResponse): Authentication {
        val userLoginRequest = objectMapper.readValue(request.inputStream, UserLoginRequest::class.java)
        checkRateLimit(userLoginRequest)
        return authenticationManager.authenticate(
            UsernamePasswordAuthenticationToken(userLoginRequest.username, userLoginRequest.password)
        )
    }

    /**
     * This method only asks the limiter whether the limit is reached; it never records an attempt
     * itself.
     */
    private fun checkRateLimit(userLoginRequest: UserLoginRequest) {
        userLoginRequest.username.also {
            if (rateLimiter.reachedAttemptsLimit(it)) {
                throw LoginAttemptsLimitExceededException(userLoginRequest.username)
            }
        }
    }
}
