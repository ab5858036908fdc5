/*
 * Handles POST /logout by verifying the caller's bearer token and putting its subject into
 * TokenBarrierCache. It is active under the same profiles and condition as LoginController.
 */
package io.oblevik.studio.app.security

import com.auth0.jwt.JWT
import com.auth0.jwt.interfaces.DecodedJWT
import io.github.oshai.kotlinlogging.KotlinLogging
import jakarta.servlet.http.HttpServletRequest
import org.springframework.context.annotation.Conditional
import org.springframework.context.annotation.Profile
import org.springframework.http.MediaType.APPLICATION_JSON_VALUE
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RestController

@RestController
@Profile("prod", "test & secured")
@Conditional(LoginController.LoginControllerCondition::class)
class LogoutController(
    private val tokenVerificationProperties: TokenVerificationProperties,
    private val tokenBarrierCache: TokenBarrierCache
) : LogoutRestApi {

    private val logger = KotlinLogging.logger {}

    @PostMapping(value = ["/logout"], produces = [APPLICATION_JSON_VALUE])
    override fun logout(request: HttpServletRequest) {
        // Verification comes first, so a token that fails to verify throws before anything is
        // cached or logged.
        val jwt = decodedJWT(request)
        tokenBarrierCache.put(jwt.subject)
        logger.info { "User ${jwt.subject} logged out" }
    }

    /**
     * Expects an Authorization header holding the seven-character prefix followed by the token.
     */
    private fun decodedJWT(request: HttpServletRequest): DecodedJWT {
        // skip the "Bearer " prefix
        val accessToken = request.getHeader("Authorization").substring(7)
        // verify throws when the signature doesn't match the configured algorithm or a standard
        // claim such as expiry fails; otherwise it returns the decoded token.
        return JWT.require(tokenVerificationProperties.algorithm).build().verify(accessToken)
    }
}
