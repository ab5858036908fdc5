/*
 * Answers a successful login in one of two ways. If the user's password was generated, or has
 * outlived the configured maximum age, it replies 403 with a reset-password token and a localized
 * message. Otherwise it writes the tokens from AccessTokenService as JSON. The expiry check reads
 * the last password change date through a port, and only while the max-age policy is enabled.
 */
package io.oblevik.studio.app.security

import com.fasterxml.jackson.databind.ObjectMapper

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.errorhandling.LocalizedMessageFactory
import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.passwordtoken.out.port.CreateActiveResetPasswordTokenEvent
import io.oblevik.studio.app.passwordtoken.out.port.CreateActiveResetPasswordTokenPort
import io.oblevik.studio.app.security.auth.jwt.AccessTokenService
import io.oblevik.studio.app.security.port.out.GetPasswordLastChangeDateEvent
import io.oblevik.studio.app.security.port.out.GetPasswordLastChangeDatePort
import io.oblevik.studio.app.security.vo.StudioUserDetails

import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

import org.springframework.http.HttpStatus
import org.springframework.http.MediaType.APPLICATION_JSON_VALUE
import org.springframework.security.core.Authentication
import org.springframework.security.web.authentication.AuthenticationSuccessHandler

class StudioAuthenticationSuccessHandler(
    private val accessTokenService: AccessTokenService,
    private val objectMapper: ObjectMapper,
    private val createActiveResetPasswordTokenPort: CreateActiveResetPasswordTokenPort,
    private val localizedMessageFactory: LocalizedMessageFactory,
    private val getPasswordLastChangeDatePort: GetPasswordLastChangeDatePort,
    private val passwordPolicyMaxAgeProperties: PasswordPolicyMaxAgeProperties
) : AuthenticationSuccessHandler {

    companion object {
        private val logger = KotlinLogging.logger {}
        const val TOKEN = "token"
        const val MESSAGE = "message"
    }

    /**
     * The generated check runs first, and `||` short-circuits, so the last-change-date port is
     * queried only for users whose password was not generated.
     */
    override fun onAuthenticationSuccess(
        request: HttpServletRequest, response: HttpServletResponse, authentication: Authentication
    ) {
        // Assumes the authentication provider put a StudioUserDetails in the principal; any other
        // type throws ClassCastException here.
        val user = authentication.principal as StudioUserDetails
        if (passwordGenerated(user) || passwordExpired(user)) {
            createChangePasswordResponse(request, response, user)
        } else {
            createTokensResponse(response, user)
        }
    }

    /**
     * Example: last change on day D with maxAge 90 expires once now is after D plus 90 days; at
     * exactly D plus 90 days isAfter is false, so the password still counts as valid.
     */
    private fun passwordExpired(user: StudioUserDetails): Boolean {
        if (!passwordPolicyMaxAgeProperties.enabled()) return false

        // A user without a recorded password change is treated as expired
        val lastPasswordChangeDate =
            getPasswordLastChangeDatePort.handle(GetPasswordLastChangeDateEvent(user.login))
                ?: return true

        // Relies on maxAge being set whenever enabled() returns true.
        val maxAge = passwordPolicyMaxAgeProperties.maxAge!!

        val expirationDate = lastPasswordChangeDate.plus(maxAge.toLong(), ChronoUnit.DAYS)
        val result = LocalDateTime.now().isAfter(expirationDate)
        if (result) logger.info { "User: ${user.login} password expiration unchanged duration exceeded!" }

        return result
    }

    private fun passwordGenerated(user: StudioUserDetails) = user.isPasswordGenerated

    /**
     * With a null response nothing is written and the call yields null.
     */
    private fun createTokensResponse(
        response: HttpServletResponse?, user: StudioUserDetails
    ) = response?.run {
        contentType = APPLICATION_JSON_VALUE
        objectMapper.writeValue(outputStream, accessTokenService.createTokens(user))
    }

    /**
     * Both request and response must be non-null, because the locale comes from the request;
     * otherwise nothing is written.
     */
    private fun createChangePasswordResponse(request: HttpServletRequest?, response: HttpServletResponse?, user: StudioUserDetails) {
        if (response != null && request != null) {
            response.apply {
                status = HttpStatus.FORBIDDEN.value()
                contentType = APPLICATION_JSON_VALUE

                // The JSON body is an object with keys "token" and "message".
                objectMapper.writeValue(outputStream, changePasswordPathResponse(user.getUser().getEmail(), request))
            }
        }
    }

    private fun changePasswordPathResponse(email: String, request: HttpServletRequest) =
        mapOf(
            TOKEN to token(email),
            MESSAGE to localizedMessageFactory.create(MessageCode.FORCE_PASSWORD_CHANGE_MESSAGE, request.locale)
        )

    /**
     * Each call asks the port to create a new active reset token for this email.
     */
    private fun token(email: String) =
        createActiveResetPasswordTokenPort.handle(CreateActiveResetPasswordTokenEvent(email))

}
