/*
 * Pairs any parametrization read with profile read for profileCode, then joins that with profile
 * write, using two nested AND calls.
 */
package io.oblevik.studio.app.security

internal class DeleteRegionAccessCheck(private val profileCode: String): (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService) =
        check.AND(
            check.AND(
                check.hasAnyParametrizationReadRight(),
                check.hasProfileReadRight(profileCode)
            ),
            check.hasProfileWriteRight(profileCode),
        )

}
