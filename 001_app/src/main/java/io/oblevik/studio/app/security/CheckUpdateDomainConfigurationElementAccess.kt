/*
 * Joins, through three nested AND calls, profile read and write for profileCode with
 * domain-configuration-elements access-tag read and write for ids; unlike the other tag-based
 * rules here, no parametrization check is made.
 */
package io.oblevik.studio.app.security

internal class CheckUpdateDomainConfigurationElementAccess(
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
