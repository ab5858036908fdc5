/*
 * The rule is a single hasRight check on SYSTEM_CONFIG_ACCESS, with no constructor arguments.
 */
package io.oblevik.studio.app.security

internal object CheckUpdateRoleAccess : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element =
    check.hasRight("SYSTEM_CONFIG_ACCESS")
}
