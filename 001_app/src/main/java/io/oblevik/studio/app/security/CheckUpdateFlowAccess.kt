/*
 * Nests two AND calls: any parametrization read with functions access-tag read for ids, then that
 * result with functions access-tag write.
 */
package io.oblevik.studio.app.security

internal class CheckUpdateFlowAccess(
  private val ids: Set<Int>
) : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element = check.AND(
    check.AND(
      check.hasAnyParametrizationReadRight(),
      check.hasFunctionsAccessTagReadRight(ids)
    ),
    check.hasFunctionsAccessTagWriteRight(ids)
  )
}
