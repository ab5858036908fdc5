/*
 * The rule is one hasRight check on SYSTEM_CONFIG_ACCESS; this object holds no state.
 */
package io.oblevik.studio.app.security

internal object CheckUpdateProfileAccess : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element =
    check.hasRight("SYSTEM_CONFIG_ACCESS")
}
