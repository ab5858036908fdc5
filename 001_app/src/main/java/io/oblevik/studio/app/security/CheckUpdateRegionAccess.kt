/*
 * Nests AND calls: any parametrization read with profile read for profileCode, then that result
 * with profile write; no tag ids are involved.
 */
package io.oblevik.studio.app.security

internal class CheckUpdateRegionAccess(
  private val profileCode: String
) : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element = check.AND(
    check.AND(
      check.hasAnyParametrizationReadRight(),
      check.hasProfileReadRight(profileCode)
    ),
    check.hasProfileWriteRight(profileCode)
  )
}
