/*
 * Authenticates each request from a bearer JWT before the rest of the servlet chain runs. Paths
 * matching the configured unsecured patterns pass straight through. For other paths, the text
 * after "Bearer " is verified with the configured algorithm, sent by its "type" claim to the
 * matching resolver, passed through the supplied wrapper function and stored in the Spring
 * security context. A missing header, a token that fails verification or one a resolver rejects
 * ends the request with a 401 JSON body, while other failures leave the context unset and the
 * chain continues.
 */
package io.oblevik.studio.app.security

import com.auth0.jwt.JWT
import com.auth0.jwt.exceptions.JWTVerificationException
import com.auth0.jwt.interfaces.DecodedJWT
import com.fasterxml.jackson.databind.ObjectMapper
import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.errorhandling.ErrorResponse
import io.oblevik.studio.app.errorhandling.LocalizedMessageFactory
import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.UnauthorizedException
import io.oblevik.studio.app.security.auth.jwt.AuthenticationTokenResolver
import io.oblevik.studio.app.security.auth.jwt.AuthenticationTokenResolver.SupportedTokenType
import io.oblevik.studio.app.security.auth.jwt.TokenNotValidException
import io.oblevik.studio.app.security.vo.StudioUserDetails
import io.oblevik.studio.common.util.UuidProvider
import jakarta.servlet.FilterChain
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import java.time.ZonedDateTime
import java.util.Locale
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpStatus
import org.springframework.http.MediaType
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken
import org.springframework.security.core.context.SecurityContextHolder
import org.springframework.security.web.util.matcher.AntPathRequestMatcher
import org.springframework.web.filter.OncePerRequestFilter

class AuthenticationTokenDispatcherFilter(
    private val tokenVerificationProperties: TokenVerificationProperties,
    tokenResolvers: List<AuthenticationTokenResolver>,
    private val localizedMessageFactory: LocalizedMessageFactory,
    private val objectMapper: ObjectMapper,
    private val unsecuredPaths: List<String>,
    private val userBasedOnSecurityTypeWrapper: (StudioUserDetails) -> StudioUserDetails
) : OncePerRequestFilter() {

    /**
     * Built once at construction; if two resolvers report the same type, associateBy keeps the
     * later one in the list.
     */
    private val tokenResolvers: Map<SupportedTokenType, AuthenticationTokenResolver> =
        tokenResolvers.associateBy { it.supportedTokenType }

    override fun doFilterInternal(request: HttpServletRequest, response: HttpServletResponse, filterChain: FilterChain) {
        if (isExcludedPath(request)) {
            log.trace { "Path: ${request.requestURI} is permitted for all - token checking skipped" }
            // Excluded paths skip all header checks, so no authentication is set for them even
            // when a valid token is sent.
            return filterChain.doFilter(request, response)
        }
        if (!doesContainAuthHeader(request)) {
            log.error { "Authorization header does not exist or contains wrong schema name - continuing to next filter" }
            // The 401 body is written and the chain is never called, so no later filter or handler
            // sees this request.
            prepareInvalidTokenErrorResponse(request, response)
            return
        }
        // The header is known to be present and prefixed here, so for "Bearer abc.def.ghi" the
        // substring from index 7 gives "abc.def.ghi".
        val token = request.getHeader(HttpHeaders.AUTHORIZATION).substring(BEARER_PREFIX.length)
        try {
            val decodedJWT: DecodedJWT = decodedJWT(token)
            val tokenResolver: AuthenticationTokenResolver = chooseResolver(decodedJWT)
            val user: StudioUserDetails = tokenResolver.resolve(request, decodedJWT)
            val userBasedOnSecurityType = userBasedOnSecurityTypeWrapper(user)
            log.debug { "Authenticated user: $userBasedOnSecurityType" }
            setSecurityContext(userBasedOnSecurityType)
        } catch (e: TokenNotValidException) {
            log.error { "Authorization failed! Reason: ${e.message}" }
            // Errors from verification, type lookup or a resolver that raise these two types end
            // in a 401 without calling the chain.
            return prepareInvalidTokenErrorResponse(request, response)
        } catch (e: JWTVerificationException) {
            log.error { "Authorization failed! Reason: ${e.message}" }
            return prepareInvalidTokenErrorResponse(request, response)
        } catch (e: UnauthorizedException) {
            // These failures are only logged; the request goes on with no authentication in the
            // context, leaving later security rules to decide.
            log.error { "Authorization failed! Reason: ${e.message} - continuing to next filter\"" }
        } catch (e: Exception) {
            log.error { "Authentication failed! Reason: ${e.message} - continuing to next filter\"" }
        }
        // The chain runs once, outside the try, so a later filter's or handler's exception is not
        // taken for an authentication failure.
        filterChain.doFilter(request, response)
    }

    /**
     * A new matcher is built for each pattern on every request, and any stops at the first match.
     */
    private fun isExcludedPath(request: HttpServletRequest): Boolean =
        unsecuredPaths
            .map { AntPathRequestMatcher(it) }
            .any { it.matches(request) }

    private fun chooseResolver(decodedJWT: DecodedJWT): AuthenticationTokenResolver {
        val tokenType = (decodedJWT.claims[CLAIM_TYPE] ?: throw TokenNotValidException("Missing token type")).asString()!!
        // A claim that is not a string fails the !! check, and an unknown name such as "foo" makes
        // valueOf throw IllegalArgumentException; both reach the generic Exception branch, not the
        // 401 path.
        val supportedTokenType = SupportedTokenType.valueOf(tokenType)
        log.debug { "Found token type: $supportedTokenType in authorization header" }
        // A type the enum knows but no resolver supports gets a 401.
        return tokenResolvers[supportedTokenType]
            ?: throw TokenNotValidException("Token type not supported $supportedTokenType")
    }

    private fun decodedJWT(token: String): DecodedJWT {
        // Built on each call with only the algorithm required, so no issuer or audience is
        // checked.
        val jwtVerifier = JWT.require(tokenVerificationProperties.algorithm)
            .build()
        return jwtVerifier.verify(token)
    }

    private fun doesContainAuthHeader(request: HttpServletRequest): Boolean =
        request.getHeader(HttpHeaders.AUTHORIZATION)?.startsWith(BEARER_PREFIX) ?: false

    private fun setSecurityContext(user: StudioUserDetails) {
        // The three-argument constructor marks the token authenticated; the credentials are left
        // empty.
        val authentication = UsernamePasswordAuthenticationToken(user, "", user.authorities)
        SecurityContextHolder.getContext().authentication = authentication
    }

    private fun prepareInvalidTokenErrorResponse(request: HttpServletRequest, response: HttpServletResponse) {
        // Status and content type are set before the body, since writing the body can commit the
        // response.
        response.status = HttpStatus.UNAUTHORIZED.value()
        response.contentType = MediaType.APPLICATION_JSON_VALUE
        objectMapper.writeValue(response.outputStream, prepareInvalidTokenError(request.locale))
    }

    /**
     * Each call creates a new error id and timestamp, with the message localized to the request
     * locale.
     */
    private fun prepareInvalidTokenError(locale: Locale) = ErrorResponse.ClientErrorResponse(
        errorId = UuidProvider.get(),
        timestamp = ZonedDateTime.now(),
        errors = listOf(
            ErrorResponse.Error(
                code = MessageCode.INVALID_ACCESS_TOKEN,
                message = localizedMessageFactory.create(MessageCode.INVALID_ACCESS_TOKEN, locale)
            )
        )
    )

    companion object {
        // The trailing space counts, so the length of 7 is also where the token starts in the
        // header.
        const val BEARER_PREFIX = "Bearer "
        private const val CLAIM_TYPE = "type"
        private val log = KotlinLogging.logger { }
    }
}
