package io.oblevik.studio.app.security

import org.springframework.security.core.context.SecurityContextHolder
import org.springframework.stereotype.Component

@Component
class SecurityProvider {

    /**
     * The login of the authenticated user; without one, the anonymous principal's name.
     */
    val currentUserLogin: String
        get() = SecurityContextHolder.getContext().authentication?.name ?: ANONYMOUS

    private companion object {
        const val ANONYMOUS = "anonymousUser"
    }
}
