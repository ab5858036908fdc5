/*
 * Singleton rule for creating a test case, granted by the TESTER_WRITE right alone, with no
 * parametrization or profile check.
 */
package io.oblevik.studio.app.security

object CreateTestCaseAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element =
            with(authorizationService) {
                hasRight("TESTER_WRITE")

            }

}
