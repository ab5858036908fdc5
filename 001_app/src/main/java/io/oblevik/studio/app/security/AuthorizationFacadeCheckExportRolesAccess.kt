package io.oblevik.studio.app.security

/**
 * Roles export is gated by the system config right, not parametrization rights.
 */
internal object AuthorizationFacadeCheckExportRolesAccess: (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.hasRight("SYSTEM_CONFIG_ACCESS")
}
