/*
 * Joins the read and write profile rights for profileCode with the service's AND. The profile code
 * is set once per instance.
 */
package io.oblevik.studio.app.security

internal class DeleteDomainTypeAccessCheck(private val profileCode: String): (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService) =
        check.AND(
            check.hasProfileReadRight(profileCode),
            check.hasProfileWriteRight(profileCode),
        )

}
