package io.oblevik.studio.app.security

/**
 * Shares the SYSTEM_CONFIG_ACCESS right with roles export and config params.
 */
internal object AuthorizationFacadeCheckExportUsersAccess : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.hasRight("SYSTEM_CONFIG_ACCESS")
}
