package io.oblevik.studio.app.security

/**
 * Updating a user requires the SYSTEM_CONFIG_ACCESS right, not a user-specific one.
 */
private object AuthorizationFacadeCheckUpdateUserAccess : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.hasRight("SYSTEM_CONFIG_ACCESS")
}
