/*
 * An authentication failure event whose authentication and exception may both be null; both are
 * passed unchanged to AbstractAuthenticationFailureEvent.
 */
package io.oblevik.studio.app.security

import org.springframework.security.authentication.event.AbstractAuthenticationFailureEvent
import org.springframework.security.core.Authentication
import org.springframework.security.core.AuthenticationException

class AuthenticationFailureSaml2Event(
    authentication: Authentication?,
    exception: AuthenticationException?
) : AbstractAuthenticationFailureEvent(authentication, exception)
