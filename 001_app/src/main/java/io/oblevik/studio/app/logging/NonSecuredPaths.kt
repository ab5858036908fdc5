/*
 * Groups URL patterns into one set for each authentication type and tests whether a servlet
 * request falls under any of them. Each SecurityType constant carries its own pattern array, and
 * isLoggingExcludedPath compares the request against that array.
 */
package io.oblevik.studio.app.logging

import jakarta.servlet.http.HttpServletRequest
import org.springframework.security.web.servlet.util.matcher.PathPatternRequestMatcher

object NonSecuredPaths {
    const val LOGIN_PATH: String = "/login/**"
    const val LOGOUT_PATH: String = "/logout/**"
    private const val RESET_PASSWORD_PATH: String = "/reset-password"
    private const val TOKENS_PATH: String = "/token/**"
    private const val SWAGGER_UI_PATH: String= "/swagger-ui/**"
    private const val SWAGGER_PATH: String = "/v3/api-docs/**"
    private const val ACTUATOR_HEALTH_PATH: String = "/actuator/health/**"
    private const val SETTINGS_PATH: String = "/settings"
    private const val SET_PASSWORD_PATH: String = "/set-password"
    private const val SAML_PATH: String = "/saml/**"
    private const val SAML2_PATH: String = "/saml2/**"

    /**
     * A single builder with default settings is shared by every constant and supplies the matchers
     * on each call.
     */
    private val pathMatcherBuilder: PathPatternRequestMatcher.Builder = PathPatternRequestMatcher.withDefaults();

    /**
     * The constants differ only in their lists: SAML adds both saml patterns to the
     * username-and-password set, while ACTIVE_DIRECTORY and CAS keep just the first six.
     */
    enum class SecurityType(val paths: Array<String>) {
        USERNAME_AND_PASSWORD(
            arrayOf(LOGIN_PATH, TOKENS_PATH, SWAGGER_PATH, SWAGGER_UI_PATH, ACTUATOR_HEALTH_PATH, SETTINGS_PATH, RESET_PASSWORD_PATH, SET_PASSWORD_PATH)
        ),
        SAML(
            arrayOf(LOGIN_PATH, TOKENS_PATH, SWAGGER_PATH, SWAGGER_UI_PATH, ACTUATOR_HEALTH_PATH, SETTINGS_PATH, RESET_PASSWORD_PATH, SET_PASSWORD_PATH, SAML2_PATH, SAML_PATH)
        ),
        ACTIVE_DIRECTORY(
            arrayOf(LOGIN_PATH, TOKENS_PATH, SWAGGER_PATH, SWAGGER_UI_PATH, ACTUATOR_HEALTH_PATH, SETTINGS_PATH)
        ),
        CAS(
            arrayOf(LOGIN_PATH, TOKENS_PATH, SWAGGER_PATH, SWAGGER_UI_PATH, ACTUATOR_HEALTH_PATH, SETTINGS_PATH)
        );

        /**
         * Matchers are rebuilt on every call, and map creates all of them before testing. For
         * example, /reset-password returns false for CAS but true for USERNAME_AND_PASSWORD.
         */
        fun isLoggingExcludedPath(request: HttpServletRequest): Boolean  {
            return paths
                .map { pathMatcherBuilder.matcher(it) }
                .any { it.matches(request) }
        }
    }
}
