/*
 * Builds an authorization element that asks for the "SYSTEM_CONFIG_ACCESS" right, with no inputs
 * or state.
 */
package io.oblevik.studio.app.security

internal object CreateTokenAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService): AuthorizationService.Element {
        return check.hasRight("SYSTEM_CONFIG_ACCESS")
    }

}
