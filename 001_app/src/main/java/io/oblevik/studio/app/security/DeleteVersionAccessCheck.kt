/*
 * Pairs any parametrization read with profile read for profileCode via AND. That pair is then
 * joined with profile write for the same code.
 */
package io.oblevik.studio.app.security

internal class DeleteVersionAccessCheck(private val profileCode: String): (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService) =
        check.AND(
            check.AND(
                check.hasAnyParametrizationReadRight(),
                check.hasProfileReadRight(profileCode)
            ),
            check.hasProfileWriteRight(profileCode),
        )

}
