package io.oblevik.studio.app.security

/**
 * Restoring checks only read rights: any parametrization read plus profile read.
 */
internal class CheckRestoreSystemVersionAccess(
  private val profileCode: String
) : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element = check.AND(
    check.hasAnyParametrizationReadRight(),
    check.hasProfileReadRight(profileCode)
  )
}
