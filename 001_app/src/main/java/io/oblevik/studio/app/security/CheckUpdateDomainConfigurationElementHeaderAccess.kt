/*
 * Three nested AND calls join profile read and write for profileCode, then
 * domain-configuration-elements access-tag read and write for ids; no parametrization right is
 * checked, matching the element rule above.
 */
package io.oblevik.studio.app.security

internal class CheckUpdateDomainConfigurationElementHeaderAccess(
  private val profileCode: String,
  private val ids: Set<Int>
) : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element = check.AND(
    check.AND(
      check.AND(
        check.hasProfileReadRight(profileCode),
        check.hasProfileWriteRight(profileCode)
      ),
      check.hasDomainConfigurationElementsAccessTagReadRight(ids)
    ),
    check.hasDomainConfigurationElementsAccessTagWriteRight(ids)
  )
}
