package io.oblevik.studio.app.security

/**
 * Same rule as domain configuration export: profile read right only.
 */
internal class AuthorizationFacadeCheckExportDomainDefinitionAccess(val profileCode: String): (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.hasProfileReadRight(profileCode)
}
