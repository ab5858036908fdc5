/*
 * Joins four checks through nested AND calls: any parametrization read and write, then functions
 * access-tag read and write for the given ids.
 */
package io.oblevik.studio.app.security

internal class CheckRestoreHistoricalFlowAccess(
  private val ids: Set<Int>
) : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element = check.AND(
    check.AND(
      check.AND(
        check.hasAnyParametrizationReadRight(),
        check.hasAnyParametrizationWriteRight()
      ),
      check.hasFunctionsAccessTagReadRight(ids)
    ),
    check.hasFunctionsAccessTagWriteRight(ids)
  )
}
