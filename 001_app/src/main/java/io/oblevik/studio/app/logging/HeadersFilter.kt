package io.oblevik.studio.app.logging

import org.springframework.http.HttpHeaders

/**
 * Hides the values of headers that carry credentials, so they never reach the log.
 */
object HeadersFilter {

    private const val MASK = "***"
    private val SENSITIVE_HEADERS = listOf(HttpHeaders.AUTHORIZATION, HttpHeaders.COOKIE, HttpHeaders.SET_COOKIE)

    fun filter(headers: HttpHeaders): HttpHeaders {
        val filtered = HttpHeaders()
        headers.forEach { name, values ->
            filtered[name] = if (SENSITIVE_HEADERS.any { it.equals(name, ignoreCase = true) }) listOf(MASK) else values
        }
        return filtered
    }
}
