/*
 * Returns the element for releasing the import snapshot lock from one hasRight call on
 * SYSTEM_CONFIG_ACCESS, without any combination.
 */
package io.oblevik.studio.app.security

internal object ReleaseImportSnapshotLockAccessCheck : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.hasRight("SYSTEM_CONFIG_ACCESS")
    }
}
