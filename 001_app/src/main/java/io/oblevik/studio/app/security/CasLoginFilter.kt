package io.oblevik.studio.app.security

import jakarta.servlet.FilterChain
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import org.springframework.http.HttpMethod
import org.springframework.security.cas.web.CasAuthenticationEntryPoint
import org.springframework.security.web.servlet.util.matcher.PathPatternRequestMatcher
import org.springframework.web.filter.OncePerRequestFilter

/**
 * GET /login starts a CAS login: the entry point redirects to the CAS server's login page, which
 * sends the user back with a ticket to the CasAuthenticationFilter.
 */
class CasLoginFilter(private val casAuthenticationEntryPoint: CasAuthenticationEntryPoint) : OncePerRequestFilter() {

    private val loginMatcher = PathPatternRequestMatcher.withDefaults().matcher(HttpMethod.GET, "/login")

    override fun doFilterInternal(request: HttpServletRequest, response: HttpServletResponse, filterChain: FilterChain) {
        if (loginMatcher.matches(request)) {
            casAuthenticationEntryPoint.commence(request, response, null)
        } else {
            filterChain.doFilter(request, response)
        }
    }
}
