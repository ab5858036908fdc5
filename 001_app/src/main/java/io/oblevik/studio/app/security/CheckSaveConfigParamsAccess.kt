/*
 * The rule is one hasRight check on SYSTEM_CONFIG_ACCESS, with no state of its own.
 */
package io.oblevik.studio.app.security

internal object CheckSaveConfigParamsAccess : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element =
    check.hasRight("SYSTEM_CONFIG_ACCESS")
}
