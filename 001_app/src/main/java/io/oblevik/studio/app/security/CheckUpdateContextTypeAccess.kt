/*
 * One AND call joins profile read and profile write for profileCode; neither parametrization nor
 * access-tag checks are part of this rule.
 */
package io.oblevik.studio.app.security

internal class CheckUpdateContextTypeAccess(
  private val profileCode: String
) : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element = check.AND(
    check.hasProfileReadRight(profileCode),
    check.hasProfileWriteRight(profileCode)
  )
}
