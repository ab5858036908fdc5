/*
 * Authenticates requests that carry a Studio integration JWT and builds a StudioUserDetails from
 * its claims. resolve first checks the request against the configured secured path patterns, then
 * asks StudioIntegrationTokenService whether the raw token is stored, and only then reads the user
 * from the claims. Each failed step ends in TokenNotValidException. The path matcher builder is a
 * companion value shared by every instance.
 */
package io.oblevik.studio.app.security

import com.auth0.jwt.interfaces.Claim
import com.auth0.jwt.interfaces.DecodedJWT
import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.security.auth.jwt.AuthenticationTokenResolver
import io.oblevik.studio.app.security.auth.jwt.StudioIntegrationTokenService
import io.oblevik.studio.app.security.auth.jwt.TokenNotValidException
import io.oblevik.studio.app.security.vo.StudioUserDetails
import io.oblevik.studio.app.security.vo.SystemUserPreferences
import jakarta.servlet.http.HttpServletRequest
import org.springframework.security.core.authority.SimpleGrantedAuthority
import org.springframework.security.web.servlet.util.matcher.PathPatternRequestMatcher

class StudioIntegrationTokenResolver(
    private val studioIntegrationTokenService: StudioIntegrationTokenService,
    private val tokenVerificationProperties: TokenVerificationProperties
) : AuthenticationTokenResolver {

    override val supportedTokenType: AuthenticationTokenResolver.SupportedTokenType = AuthenticationTokenResolver.SupportedTokenType.STUDIO_INTEGRATION_TOKEN

    override fun resolve(request: HttpServletRequest, decodedJWT: DecodedJWT): StudioUserDetails {

        // The path check runs before the database lookup, so a token presented on a path outside
        // the configured list is rejected without querying the store.
        return if (isSecuredPath(request)) {
            logger.trace { "Path: ${request.requestURI} is secured by Studio integration token - processing token" }

            if (!studioIntegrationTokenService.doesTokenExist(decodedJWT.token)) {
                throw TokenNotValidException("Studio integration token does not exist in database")
            }

            loadUser(decodedJWT.claims)
        } else {
            throw TokenNotValidException("Studio integration token can't be used to authenticate path ${request.requestURI}")
        }
    }

    /**
     * Builds a matcher for every configured pattern on each call, then returns true on the first
     * match. An empty pattern list yields false, so every path is rejected.
     */
    fun isSecuredPath(request: HttpServletRequest): Boolean {

        return tokenVerificationProperties.studioTokenSecuredPaths
            .map { pathMatcherBuilder.matcher(it) }
            .any { it.matches(request) }
    }

    /**
     * All three claims must be present and non-blank as strings. The status text must equal a
     * StudioUserDetails.Status constant name exactly, or valueOf throws IllegalArgumentException
     * rather than TokenNotValidException.
     */
    fun loadUser(claims: Map<String, Claim>) : StudioUserDetails {
        val login = getClaimOrThrow(CLAIM_USER_LOGIN, claims)
        val status = getClaimOrThrow(CLAIM_STATUS, claims)
        val authorities = getClaimOrThrow(CLAIM_AUTHORITIES, claims)
        return StudioUserDetails(
            login = login,
            password = "",
            status = StudioUserDetails.Status.valueOf(status),
            authorities = mapAuthorities(authorities),
            systemUserPreferences = SystemUserPreferences(emptyMap())
        )
    }

    private fun getClaimOrThrow(name: String, claims: Map<String, Claim>) : String {
        return claims[name]?.asString()?.takeIf { it.isNotBlank() } ?: throw TokenNotValidException("Cannot parse required values from Studio integration token")
    }

    private fun mapAuthorities(authorities: String) : List<SimpleGrantedAuthority> {
        // Splits on commas without trimming, so "ADMIN, USER" yields "ADMIN" and " USER" with its
        // leading space kept.
        return authorities.split(",").map { SimpleGrantedAuthority(it) }
    }


    companion object {
        private const val CLAIM_USER_LOGIN = "userLogin"
        private const val CLAIM_STATUS = "status"
        private const val CLAIM_AUTHORITIES = "authorities"
        private val pathMatcherBuilder: PathPatternRequestMatcher.Builder = PathPatternRequestMatcher.withDefaults()
        private val logger = KotlinLogging.logger { }
    }


}
