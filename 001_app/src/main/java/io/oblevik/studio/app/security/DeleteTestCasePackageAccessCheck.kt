/*
 * Builds the element from the "TESTER_WRITE" right, with no per-call inputs or held state.
 */
package io.oblevik.studio.app.security

internal object DeleteTestCasePackageAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService): AuthorizationService.Element {
        return check.hasRight("TESTER_WRITE")
    }

}
