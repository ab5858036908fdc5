/*
 * Joins any parametrization read with the named right PAR_W through one AND call; this object
 * takes no ids.
 */
package io.oblevik.studio.app.security

internal object CheckUpdateTagAccess : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element = check.AND(
    check.hasAnyParametrizationReadRight(),
    check.hasRight("PAR_W")
  )
}
