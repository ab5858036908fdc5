/*
 * Returns the snapshot import element from one hasRight call with SNAPSHOT_UPLOAD; no other right
 * is combined.
 */
package io.oblevik.studio.app.security

internal object ImportSnapshotAccessCheck : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.hasRight("SNAPSHOT_UPLOAD")
    }
}
