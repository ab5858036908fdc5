/*
 * Builds an authorization element that asks for the "TESTER_WRITE" right; the object holds no
 * state.
 */
package io.oblevik.studio.app.security

internal object CreateTestCasePackageAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService): AuthorizationService.Element {
        return check.hasRight("TESTER_WRITE")
    }

}
