/*
 * Builds one element from the read and write profile rights for profileCode, joined by the
 * service's AND. The profile code is fixed per instance.
 */
package io.oblevik.studio.app.security

internal class DeleteContextTypeAccessCheck(private val profileCode: String): (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService) =
        check.AND(
            check.hasProfileReadRight(profileCode),
            check.hasProfileWriteRight(profileCode),
        )

}
