package io.oblevik.studio.app.security

/**
 * Access is granted only when the caller holds the TESTER_WRITE right.
 */
private object AuthorizationFacadeCheckUpdateTestCasePackageAccess : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.hasRight("TESTER_WRITE")
}
