/*
 * Returns an element for the single "SYSTEM_CONFIG_ACCESS" right; the object takes no arguments.
 */
package io.oblevik.studio.app.security

internal object DeleteTokensAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService): AuthorizationService.Element {
        return check.hasRight("SYSTEM_CONFIG_ACCESS")
    }

}
