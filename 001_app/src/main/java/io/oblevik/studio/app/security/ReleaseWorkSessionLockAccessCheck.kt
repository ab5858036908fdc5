/*
 * Returns the element for releasing the work session lock from one hasRight call on
 * SYSTEM_CONFIG_ACCESS, without any combination.
 */
package io.oblevik.studio.app.security

internal object ReleaseWorkSessionLockAccessCheck : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.hasRight("SYSTEM_CONFIG_ACCESS")
    }
}
