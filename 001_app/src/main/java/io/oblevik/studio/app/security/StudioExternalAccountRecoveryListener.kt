/*
 * Reacts to each successful authentication by clearing the externally managed flag of the
 * logged-in user when that flag is set.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.port.out.ClearExternallyManagedFlagEvent
import io.oblevik.studio.app.security.port.out.ClearExternallyManagedFlagPort
import io.oblevik.studio.app.security.vo.StudioUserDetails
import org.springframework.context.ApplicationListener
import org.springframework.security.authentication.event.AuthenticationSuccessEvent

/**
 * A user managed by an external directory who logs in here becomes managed locally again.
 */
class StudioExternalAccountRecoveryListener(
    private val clearExternallyManagedFlagPort: ClearExternallyManagedFlagPort
) : ApplicationListener<AuthenticationSuccessEvent> {

    override fun onApplicationEvent(event: AuthenticationSuccessEvent) {
        // Other principal types, such as a plain name, are ignored.
        val user = event.authentication.principal as? StudioUserDetails ?: return
        // Only flagged users trigger a port call, so ordinary logins cause no write.
        if (user.externallyManaged) {
            clearExternallyManagedFlagPort.handle(ClearExternallyManagedFlagEvent(user.login))
        }
    }
}
