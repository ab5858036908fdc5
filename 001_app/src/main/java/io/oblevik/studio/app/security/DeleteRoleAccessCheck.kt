/*
 * Builds the element from the single "SYSTEM_CONFIG_ACCESS" right, with no ids, profile or state.
 */
package io.oblevik.studio.app.security

internal object DeleteRoleAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService): AuthorizationService.Element {
        return check.hasRight("SYSTEM_CONFIG_ACCESS")
    }

}
