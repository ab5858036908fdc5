/*
 * Stateless singleton whose check is just the service's SNAPSHOT_UPLOAD right check.
 */
package io.oblevik.studio.app.security

internal object SnapshotHistoryAccessCheck : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService): AuthorizationService.Element {
        return service.hasRight("SNAPSHOT_UPLOAD")
    }
}
