/*
 * Stateless singleton returning the service's SYSTEM_CONFIG_ACCESS right check, with nothing else
 * combined.
 */
package io.oblevik.studio.app.security

internal object SnapshotImportLocksAccessCheck : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService): AuthorizationService.Element {
        return service.hasRight("SYSTEM_CONFIG_ACCESS")
    }
}
