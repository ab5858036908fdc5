/*
 * On logout success, resolves the user's login from the principal, deletes that user's access
 * tokens and records the login in the token barrier cache.
 */
package io.oblevik.studio.app.security

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.security.auth.jwt.AccessTokenService
import io.oblevik.studio.app.security.vo.StudioUserDetails
import org.springframework.context.ApplicationListener
import org.springframework.security.authentication.event.LogoutSuccessEvent

class SuccessLogoutListener(
    private val accessTokenService: AccessTokenService,
    private val tokenBarrierCache: TokenBarrierCache,
    private val securityType: String,
) : ApplicationListener<LogoutSuccessEvent> {

    override fun onApplicationEvent(event: LogoutSuccessEvent) {
        // Only the exact value "saml" selects the SAML wrapper; any other value casts to
        // StudioUserDetails, and a mismatched principal throws ClassCastException.
        val userLogin: String = if (securityType == "saml") {
            (event.authentication.principal as SamlStudioUserDetailsWrapper).getLogin()
        } else {
            (event.authentication.principal as StudioUserDetails).login
        }

        // Tokens are deleted before the barrier entry is added, so if deletion throws, the login
        // never reaches the cache.
        accessTokenService.deleteUserTokens(userLogin)
        tokenBarrierCache.put(userLogin)
        logger.info { "User: $userLogin logout successfully!" }

    }

    companion object {
        private val logger = KotlinLogging.logger {}
    }
}
