package io.oblevik.studio.app.security

private class AuthorizationFacadeCheckVerifyWorkSessionCohesionAccess(
    private val userName: String
) : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService) = with(check) {
        // Holders of SESSION_READ_ALL pass for any userName, and everyone else must be its owner.
        hasRight("SESSION_READ_ALL") OR isOwner(userName)
    }
}
