/*
 * Two nested AND calls join any parametrization read, decision-tables access-tag read for ids, and
 * decision-tables access-tag write for the same ids.
 */
package io.oblevik.studio.app.security

internal class CheckUpdateMatrixAccess(
  private val ids: Set<Int>
) : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element = check.AND(
    check.AND(
      check.hasAnyParametrizationReadRight(),
      check.hasDecisionTablesAccessTagReadRight(ids)
    ),
    check.hasDecisionTablesAccessTagWriteRight(ids)
  )
}
