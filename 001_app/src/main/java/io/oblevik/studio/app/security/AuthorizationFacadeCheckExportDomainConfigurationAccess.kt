package io.oblevik.studio.app.security

/**
 * Export of a domain configuration depends only on profile read right.
 */
internal class AuthorizationFacadeCheckExportDomainConfigurationAccess(val profileCode: String):
    (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.hasProfileReadRight(profileCode)
}
