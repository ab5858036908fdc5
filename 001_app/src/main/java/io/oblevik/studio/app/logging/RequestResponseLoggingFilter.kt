/*
 * Wraps each request and response in content-caching wrappers, runs the rest of the chain, and
 * then logs both through RequestResponseLogger under one trace id. Logging runs in finally, so it
 * happens even when the chain throws. Only after logging is the cached response body copied out to
 * the client.
 */
package io.oblevik.studio.app.logging

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.FilterPrecedence
import io.oblevik.studio.common.util.UuidProvider
import jakarta.servlet.FilterChain
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import org.springframework.beans.factory.annotation.Value
import org.springframework.core.annotation.Order
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.stereotype.Component
import org.springframework.web.filter.OncePerRequestFilter
import org.springframework.web.util.ContentCachingRequestWrapper
import org.springframework.web.util.ContentCachingResponseWrapper
import java.util.Collections

/**
 * Logs every request and its response through RequestResponseLogger, except on the paths that are
 * open for the configured authentication type (login and password paths carry passwords).
 */
@Component
@Order(FilterPrecedence.REQUEST_LOGGING_FILTER)
class RequestResponseLoggingFilter(
    @Value("\${oblevik.studio.security.token.generation.authentication.type}")
    authenticationType: String,
) : OncePerRequestFilter() {

    private val log = KotlinLogging.logger {}
    /**
     * The configured type maps to an enum name by turning hyphens into underscores and
     * upper-casing, so some-type becomes SOME_TYPE. An unknown value makes valueOf throw while the
     * filter is being built.
     */
    private val securityType = NonSecuredPaths.SecurityType.valueOf(authenticationType.replace('-', '_').uppercase())

    /**
     * Paths that the security type excludes skip this filter, so their bodies are neither cached
     * nor logged.
     */
    override fun shouldNotFilter(request: HttpServletRequest): Boolean = securityType.isLoggingExcludedPath(request)

    override fun doFilterInternal(request: HttpServletRequest, response: HttpServletResponse, filterChain: FilterChain) {
        // The start time is taken before the chain runs, so the logged duration covers the whole
        // handling of the request.
        val start = System.currentTimeMillis()
        val traceId = UuidProvider.get()
        // The request wrapper only caches bytes the application actually read, so an unread body
        // is logged as empty.
        val cachedRequest = ContentCachingRequestWrapper(request)
        val cachedResponse = ContentCachingResponseWrapper(response)
        try {
            // The wrappers, not the originals, go down the chain so that both bodies can be read
            // back after it returns.
            filterChain.doFilter(cachedRequest, cachedResponse)
        } finally {
            RequestResponseLogger.logRequest(
                log,
                traceId,
                HttpMethod.valueOf(request.method),
                request.requestURI,
                requestHeaders(request),
                String(cachedRequest.contentAsByteArray, Charsets.UTF_8)
            )
            // The status and body come from the wrapper, which holds the body until it is copied
            // out.
            RequestResponseLogger.logResponse(
                log,
                traceId,
                cachedResponse.status,
                System.currentTimeMillis() - start,
                responseHeaders(cachedResponse),
                String(cachedResponse.contentAsByteArray, Charsets.UTF_8)
            )
            // This must come last. Without it the response body stays in the wrapper's buffer and
            // the client receives an empty body.
            cachedResponse.copyBodyToResponse()
        }
    }

    private fun requestHeaders(request: HttpServletRequest) = HttpHeaders().apply {
        // The header names come as an Enumeration, and every value of a repeated header is kept.
        Collections.list(request.headerNames).forEach { put(it, Collections.list(request.getHeaders(it))) }
    }

    private fun responseHeaders(response: HttpServletResponse) = HttpHeaders().apply {
        response.headerNames.forEach { put(it, response.getHeaders(it).toList()) }
    }
}
