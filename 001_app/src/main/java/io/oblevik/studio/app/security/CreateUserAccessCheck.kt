/*
 * Returns the element for the "SYSTEM_CONFIG_ACCESS" right, built by a stateless object that takes
 * no arguments.
 */
package io.oblevik.studio.app.security

internal object CreateUserAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService): AuthorizationService.Element {
        return check.hasRight("SYSTEM_CONFIG_ACCESS")
    }

}
