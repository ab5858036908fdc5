package io.oblevik.studio.app.security

/**
 * Snapshot export depends solely on the SNAPSHOT_DOWNLOAD right string.
 */
internal object AuthorizationFacadeCheckExportSnapshotAccess: (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.hasRight("SNAPSHOT_DOWNLOAD")
}
