/*
 * The rule is the single any-parametrization-read check; this object takes no arguments.
 */
package io.oblevik.studio.app.security

internal object CheckRunGroovyAccess : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element =
    check.hasAnyParametrizationReadRight()
}
