/*
 * Nests two AND calls: any parametrization read with decision-tables access-tag read for ids, then
 * that result with the matching tag write check.
 */
package io.oblevik.studio.app.security

internal class CheckUpdateDecisionTableAccess(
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
