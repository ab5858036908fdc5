/*
 * Authenticates each HTTP request from a bearer JWT before the rest of the servlet filter chain
 * runs. Requests matching a configured unsecured Ant pattern pass straight through. Any other
 * request needs a "Bearer " Authorization header, a token that verifies with the configured
 * algorithm, and an issue time not earlier than the subject's barrier from TokenBarrierCache. The
 * token's subject, status and authorities claims become a StudioUserDetails, which is passed
 * through the injected wrapper and stored in the Spring SecurityContext before the chain
 * continues. A missing header ends with a bare 401; other failures write a JSON body with one
 * message field.
 */
package io.oblevik.studio.app.security

import com.auth0.jwt.JWT
import com.auth0.jwt.JWTVerifier
import com.auth0.jwt.interfaces.DecodedJWT
import com.fasterxml.jackson.databind.ObjectMapper
import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.exception.UnauthorizedException
import io.oblevik.studio.app.security.vo.StudioUserDetails
import io.oblevik.studio.app.security.vo.SystemUserPreferences
import jakarta.servlet.FilterChain
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import java.time.LocalDateTime
import java.time.ZoneId
import org.springframework.http.HttpHeaders.AUTHORIZATION
import org.springframework.http.HttpStatus
import org.springframework.http.MediaType.APPLICATION_JSON_VALUE
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken
import org.springframework.security.core.authority.SimpleGrantedAuthority
import org.springframework.security.core.context.SecurityContextHolder
import org.springframework.security.web.util.matcher.AntPathRequestMatcher
import org.springframework.web.filter.OncePerRequestFilter

/**
 * unsecuredPaths holds Ant-style patterns; userBasedOnSecurityTypeWrapper can replace the user
 * built from the token before it is placed in the security context.
 */
class AccessTokenAuthenticationFilter(
    private val tokenVerificationProperties: TokenVerificationProperties,
    private val tokenBarrierCache: TokenBarrierCache,
    private val objectMapper: ObjectMapper,
    private val unsecuredPaths: List<String>,
    private val userBasedOnSecurityTypeWrapper: (StudioUserDetails) -> StudioUserDetails
) : OncePerRequestFilter() {

    companion object {
        private val log = KotlinLogging.logger {  }
        /**
         * The trailing space matters: substring at its length (7) turns "Bearer abc" into "abc".
         */
        const val BEARER_PREFIX = "Bearer "
    }

    override fun doFilterInternal(request: HttpServletRequest, response: HttpServletResponse, filterChain: FilterChain) {
        if(isExcludedPath(request)) {
            log.trace { "Path: ${request.requestURI} is permitted for all - token checking skipped" }
            filterChain.doFilter(request, response)
            return
        }

        if (!doesContainAuthHeader(request)) {
            log.debug { "Authorization header does not exist or contains wrong schema name" }
            // No body is written and the chain is not called, so the request ends here with an
            // empty 401.
            response.status = HttpStatus.UNAUTHORIZED.value()
            return
        }

        val header = request.getHeader(AUTHORIZATION)
        val token = header.substring(BEARER_PREFIX.length)
        // A JWT verification failure throws inside the try and is caught by the generic branch,
        // giving 401.
        val jwtVerifier: JWTVerifier = JWT.require(tokenVerificationProperties.algorithm).build()
        try {
            val decodedJWT: DecodedJWT = jwtVerifier.verify(token)
            val subject = decodedJWT.subject
            // A null barrier lets every verified token through. With a barrier of 10:00, a token
            // issued at 09:59 gets 403, while one issued at exactly 10:00 passes because isAfter
            // is strict. The issue time is converted in the system default zone before the
            // comparison.
            val validIssuedAt = tokenBarrierCache.getBarrier(subject)
            // Tokens issued before the subject's barrier time are rejected
            if (validIssuedAt != null && validIssuedAt.isAfter(
                    LocalDateTime.ofInstant(
                        decodedJWT.issuedAt.toInstant(),
                        ZoneId.systemDefault()
                    )
                )) {
                log.error { "Authorization failed! Reason: Invalid token" }
                prepareErrorResponse("Invalid token", response, HttpStatus.FORBIDDEN)
                return
            }
            val authorities = mapAuthorities(decodedJWT)
            val user = createStudioUser(decodedJWT, authorities)
            val userBasedOnSecurityType = userBasedOnSecurityTypeWrapper(user)
            log.debug { "Authenticated user: $userBasedOnSecurityType" }
            setSecurityContext(userBasedOnSecurityType)
            filterChain.doFilter(request, response)
        } catch (e: UnauthorizedException) {
            log.error { "Authorization failed! Reason: ${e.message}" }
            prepareErrorResponse(e, response, HttpStatus.FORBIDDEN)
        } catch (e: Exception) {
            log.error { "Authentication failed! Reason: ${e.message}" }
            prepareErrorResponse(e, response, HttpStatus.UNAUTHORIZED)
        }
    }

    /**
     * If the exception has no message, the body is {"message":null}.
     */
    private fun prepareErrorResponse(
        e: Exception,
        response: HttpServletResponse,
        httpStatus: HttpStatus
    ) {
        response.status = httpStatus.value()
        response.contentType = APPLICATION_JSON_VALUE
        val outputStream = response.outputStream
        objectMapper.writeValue(outputStream, hashMapOf("message" to e.message))
    }

    private fun prepareErrorResponse(
        message: String,
        response: HttpServletResponse,
        httpStatus: HttpStatus
    ) {
        response.status = httpStatus.value()
        response.contentType = APPLICATION_JSON_VALUE
        val outputStream = response.outputStream
        objectMapper.writeValue(outputStream, hashMapOf("message" to message))
    }

    private fun setSecurityContext(user: StudioUserDetails) {
        // The three-argument constructor yields an already authenticated token with empty
        // credentials.
        val authentication = UsernamePasswordAuthenticationToken(user, "", user.authorities)
        SecurityContextHolder.getContext().authentication = authentication
    }

    /**
     * The status claim must equal a StudioUserDetails.Status constant name exactly, or valueOf
     * throws and the request gets 401. Preferences always start empty.
     */
    private fun createStudioUser(
        decodedJWT: DecodedJWT,
        authorities: List<SimpleGrantedAuthority>
    ): StudioUserDetails =
        StudioUserDetails(
            login = decodedJWT.subject,
            password = "",
            status = decodedJWT.getClaim("status").asString().let { StudioUserDetails.Status.valueOf(it) },
            authorities = authorities,
            systemUserPreferences = SystemUserPreferences(emptyMap()),
        )

    /**
     * A missing authorities claim makes asArray return null, which throws here and ends in 401.
     */
    private fun mapAuthorities(decodedJWT: DecodedJWT) =
        decodedJWT.getClaim("authorities").asArray(String::class.java)
            .map { SimpleGrantedAuthority(it) }

    private fun doesContainAuthHeader(request: HttpServletRequest) =
        request.getHeader(AUTHORIZATION)?.startsWith(BEARER_PREFIX) ?: false

    /**
     * Matchers are rebuilt from every pattern on each request. A match skips authentication
     * entirely, leaving the SecurityContext unset.
     */
    private fun isExcludedPath(request: HttpServletRequest) =
        unsecuredPaths
            .map(::AntPathRequestMatcher)
            .any { it.matches(request) }

}
