/*
 * Answers a successful login in one of two ways, chosen by whether the user's password was
 * generated. A user with a generated password gets a 403 whose JSON body holds a reset-password
 * token from the port and a localized message asking for a password change. Any other user gets
 * the access tokens from the token service, written as JSON.
 */
package io.oblevik.studio.app.security

import com.fasterxml.jackson.databind.ObjectMapper
import io.oblevik.studio.app.errorhandling.LocalizedMessageFactory
import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.passwordtoken.out.port.CreateActiveResetPasswordTokenEvent
import io.oblevik.studio.app.passwordtoken.out.port.CreateActiveResetPasswordTokenPort
import io.oblevik.studio.app.security.auth.jwt.AccessTokenService
import io.oblevik.studio.app.security.vo.StudioUserDetails
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import org.springframework.http.HttpStatus
import org.springframework.http.MediaType.APPLICATION_JSON_VALUE
import org.springframework.security.core.Authentication
import org.springframework.security.web.authentication.AuthenticationSuccessHandler

internal class JwtStudioAuthenticationSuccessHandler(
    private val accessTokenService: AccessTokenService,
    private val objectMapper: ObjectMapper,
    private val createActiveResetPasswordTokenPort: CreateActiveResetPasswordTokenPort,
    private val localizedMessageFactory: LocalizedMessageFactory,
) : AuthenticationSuccessHandler {

    override fun onAuthenticationSuccess(
        request: HttpServletRequest,
        response: HttpServletResponse,
        authentication: Authentication
    ) {
        // The cast throws ClassCastException if the principal is not a StudioUserDetails.
        val user = authentication.principal as StudioUserDetails
        if (user.isPasswordGenerated) {
            createChangePasswordResponse(request, response, user)
        } else {
            createTokensResponse(response, user)
        }
    }

    private fun createTokensResponse(
        response: HttpServletResponse,
        user: StudioUserDetails
    ) {
        response.contentType = APPLICATION_JSON_VALUE
        objectMapper.writeValue(response.outputStream, accessTokenService.createTokens(user))
    }

    private fun createChangePasswordResponse(
        request: HttpServletRequest,
        response: HttpServletResponse,
        user: StudioUserDetails
    ) {
        // Status and content type are set before the body is written, because headers can no
        // longer change once writing commits the response.
        response.status = HttpStatus.FORBIDDEN.value()
        response.contentType = APPLICATION_JSON_VALUE
        objectMapper.writeValue(response.outputStream, changePasswordPathResponse(user.user.email, request))
    }

    /**
     * Serialized as a JSON object with the keys TOKEN and MESSAGE; the message language follows
     * the request's locale.
     */
    private fun changePasswordPathResponse(email: String, request: HttpServletRequest) = mapOf(
        TOKEN to token(email),
        MESSAGE to localizedMessageFactory.create(MessageCode.FORCE_PASSWORD_CHANGE_MESSAGE, request.locale)
    )

    /**
     * Passes the email to the port inside a CreateActiveResetPasswordTokenEvent and uses whatever
     * it returns as the token value.
     */
    private fun token(email: String) = createActiveResetPasswordTokenPort.handle(CreateActiveResetPasswordTokenEvent(email))

    companion object {
        const val TOKEN = "token"
        const val MESSAGE = "message"
    }
}
