/*
 * Returns the element for invalidating all user caches from one hasRight call on
 * SYSTEM_CONFIG_ACCESS, without combination.
 */
package io.oblevik.studio.app.security

internal object InvalidateAllCacheUsersAccessCheck : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.hasRight("SYSTEM_CONFIG_ACCESS")
    }
}
