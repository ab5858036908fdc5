/*
 * Listens for Spring Security authentication success events, records a SUCCESS login event for the
 * authenticated login through CreateLoginEventPort, and then logs it.
 */
package io.oblevik.studio.app.security

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.security.vo.StudioUserDetails
import io.oblevik.studio.app.user.out.port.CreateLoginEvent
import io.oblevik.studio.app.user.out.port.CreateLoginEventPort
import io.oblevik.studio.app.user.out.port.LoginEventType
import org.springframework.context.ApplicationListener
import org.springframework.security.authentication.event.AuthenticationSuccessEvent

class StudioSuccessLoginListener(
    private val createLoginEventPort: CreateLoginEventPort
) : ApplicationListener<AuthenticationSuccessEvent> {

    override fun onApplicationEvent(event: AuthenticationSuccessEvent) {
        // The principal is cast unchecked, so a success event carrying any other principal type
        // throws ClassCastException and no event is recorded.
        val userLogin = (event.authentication.principal as StudioUserDetails).login
        createLoginEventPort.handle(CreateLoginEvent(userLogin, LoginEventType.SUCCESS))
        logger.info { "User $userLogin authentication success" }
    }

    companion object {
        private val logger = KotlinLogging.logger {}
    }
}
