/*
 * Returns the element for the "SYSTEM_CONFIG_ACCESS" right; as an object it needs no construction
 * arguments.
 */
package io.oblevik.studio.app.security

internal object DeleteProfileAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService): AuthorizationService.Element {
        return check.hasRight("SYSTEM_CONFIG_ACCESS")
    }

}
