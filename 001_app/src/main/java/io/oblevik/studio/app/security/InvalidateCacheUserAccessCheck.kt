/*
 * Returns the element for invalidating one user's cache from a single hasRight call on
 * SYSTEM_CONFIG_ACCESS, without combination.
 */
package io.oblevik.studio.app.security

internal object InvalidateCacheUserAccessCheck : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.hasRight("SYSTEM_CONFIG_ACCESS")
    }
}
