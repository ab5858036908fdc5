package io.oblevik.studio.app.security

/**
 * Config parameters are gated by SYSTEM_CONFIG_ACCESS like users and roles export.
 */
internal object AuthorizationFacadeCheckGetConfigParamsAccess : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.hasRight("SYSTEM_CONFIG_ACCESS")
}
