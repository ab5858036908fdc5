/*
 * Asks for the "TESTER_WRITE" right only; the singleton takes no ids or profile code.
 */
package io.oblevik.studio.app.security

internal object DeleteTestCaseAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService): AuthorizationService.Element {
        return check.hasRight("TESTER_WRITE")
    }

}
