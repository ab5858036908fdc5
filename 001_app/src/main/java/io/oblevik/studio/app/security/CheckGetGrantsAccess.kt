/*
 * Decides access to grants by asking the service for the named right SYSTEM_CONFIG_ACCESS alone.
 */
package io.oblevik.studio.app.security

internal object CheckGetGrantsAccess : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService) = service.hasRight("SYSTEM_CONFIG_ACCESS")
}
