/*
 * Returns the roles import element from a single hasRight call on SYSTEM_CONFIG_ACCESS, with no
 * combination.
 */
package io.oblevik.studio.app.security

internal object ImportRolesAccessCheck : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.hasRight("SYSTEM_CONFIG_ACCESS")
    }
}
