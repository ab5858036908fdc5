package io.oblevik.studio.app.security

private class AuthorizationFacadeCheckVerifyImportDomainDefinitionAccess(
    private val profileCode: String
) : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService) = with(check) {
        // Unlike the configuration import check, this also requires the profile write right.
        hasProfileReadRight(profileCode) AND hasProfileWriteRight(profileCode)
    }
}
