package io.oblevik.studio.app.security

private class AuthorizationFacadeCheckVerifyImportDomainConfigurationAccess(
    private val profileCode: String
) : (AuthorizationService) -> AuthorizationService.Element {

    /**
     * Read access to the given profile is enough, and no write right is required.
     */
    override fun invoke(check: AuthorizationService) = check.hasProfileReadRight(profileCode)
}
