/*
 * Wraps another authentication provider so that the submitted username and raw password can be
 * read from the thread-local holder only while the delegate authenticates.
 */
package io.oblevik.studio.app.security

import org.springframework.security.authentication.AuthenticationProvider
import org.springframework.security.core.Authentication

class CredentialsCapturingAuthenticationProvider(
    private val delegate: AuthenticationProvider
) : AuthenticationProvider {

    override fun authenticate(authentication: Authentication): Authentication? {
        val rawPassword = authentication.credentials?.toString()
        // Null credentials skip the set, but the finally block still clears the holder.
        if (rawPassword != null) {
            ActiveDirectoryUserCredentialsHolder.set(authentication.name, rawPassword)
        }
        return try {
            delegate.authenticate(authentication)
        } finally {
            ActiveDirectoryUserCredentialsHolder.clear()
        }
    }

    override fun supports(authentication: Class<*>): Boolean = delegate.supports(authentication)
}
