/*
 * On successful CAS authentication, this creates tokens for the authenticated user. It then
 * redirects the browser to the configured token destination's /login/token endpoint, passing the
 * refresh token as an HTML-escaped query parameter.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.auth.jwt.AccessTokenService
import io.oblevik.studio.app.security.vo.StudioUserDetails
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import org.springframework.security.core.Authentication
import org.springframework.security.web.authentication.AuthenticationSuccessHandler
import org.springframework.web.util.HtmlUtils

internal class CasStudioAuthenticationSuccessHandler(
    private val accessTokenService: AccessTokenService,
    private val casProperties: CasProperties
) : AuthenticationSuccessHandler {

    override fun onAuthenticationSuccess(
        request: HttpServletRequest,
        response: HttpServletResponse,
        authentication: Authentication
    ) {
        // Throws ClassCastException if the principal is not a StudioUserDetails.
        val user = authentication.principal as StudioUserDetails
        response.sendRedirect(
            casProperties.tokenDestinationUrl + "/login/token?refreshToken=" +
                    HtmlUtils.htmlEscape(getRefreshToken(user))
        )
    }

    /**
     * Throws NullPointerException when the map returned by createTokens has no "refreshToken"
     * entry.
     */
    private fun getRefreshToken(user: StudioUserDetails): String =
        accessTokenService.createTokens(user)["refreshToken"]!!
}
