package io.oblevik.studio.app.security

private class AuthorizationFacadeCheckUpdateVersionAccess(
    private val profileCode: String
) : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService) = with(check) {
        // All three rights must hold, so a profile write right alone is not enough.
        hasAnyParametrizationReadRight() AND hasProfileReadRight(profileCode) AND
                hasProfileWriteRight(profileCode)
    }
}
