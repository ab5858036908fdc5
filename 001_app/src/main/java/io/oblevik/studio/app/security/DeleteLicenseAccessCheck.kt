/*
 * Builds an element from the "SYSTEM_CONFIG_ACCESS" right alone; the object keeps no state between
 * calls.
 */
package io.oblevik.studio.app.security

internal object DeleteLicenseAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService): AuthorizationService.Element {
        return check.hasRight("SYSTEM_CONFIG_ACCESS")
    }

}
