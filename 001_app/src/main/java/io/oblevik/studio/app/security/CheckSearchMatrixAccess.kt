/*
 * Joins, with one AND call, any parametrization read and decision-tables access-tag read for the
 * given ids; no write check is made.
 */
package io.oblevik.studio.app.security

internal class CheckSearchMatrixAccess(
  private val ids: Set<Int>
) : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element = check.AND(
    check.hasAnyParametrizationReadRight(),
    check.hasDecisionTablesAccessTagReadRight(ids)
  )
}
