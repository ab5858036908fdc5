package io.oblevik.studio.app.security

/**
 * Restoring needs any parametrization read plus profile read and write.
 */
internal class CheckRestoreSystemVersionAccess(
  private val profileCode: String
) : (AuthorizationService) -> AuthorizationService.Element {
  override fun invoke(check: AuthorizationService): AuthorizationService.Element = check.AND(
    check.hasAnyParametrizationReadRight(),
    check.AND(check.hasProfileReadRight(profileCode), check.hasProfileWriteRight(profileCode))
  )
}
