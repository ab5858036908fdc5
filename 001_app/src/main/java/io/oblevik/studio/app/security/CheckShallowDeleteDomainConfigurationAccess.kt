/*
 * Joins profile read and profile write checks for profileCode through one AND call; no
 * parametrization or tag check is made.
 */
package io.oblevik.studio.app.security

internal class CheckShallowDeleteDomainConfigurationAccess(
  private val profileCode: String
) : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element = check.AND(
    check.hasProfileReadRight(profileCode),
    check.hasProfileWriteRight(profileCode)
  )
}
