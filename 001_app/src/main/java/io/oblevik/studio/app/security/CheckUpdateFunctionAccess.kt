/*
 * Two nested AND calls join any parametrization read, functions access-tag read for ids, and
 * functions access-tag write for the same ids.
 */
package io.oblevik.studio.app.security

internal class CheckUpdateFunctionAccess(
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
