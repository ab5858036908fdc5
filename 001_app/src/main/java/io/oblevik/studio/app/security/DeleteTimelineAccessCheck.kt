/*
 * Uses two nested AND calls. Any parametrization read is paired with profile read for profileCode,
 * then joined with profile write.
 */
package io.oblevik.studio.app.security

internal class DeleteTimelineAccessCheck(private val profileCode: String): (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService) =
        check.AND(
            check.AND(
                check.hasAnyParametrizationReadRight(),
                check.hasProfileReadRight(profileCode)
            ),
            check.hasProfileWriteRight(profileCode),
        )

}
