/*
 * The rule is a single hasRight check on TESTER_WRITE; no parametrization right is asked.
 */
package io.oblevik.studio.app.security

internal object CheckUpdateTestCaseAccess : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element =
    check.hasRight("TESTER_WRITE")
}
