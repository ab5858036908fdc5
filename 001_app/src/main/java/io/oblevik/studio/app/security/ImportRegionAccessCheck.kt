/*
 * Builds the region import element for one profile code. Any-parametrization read and profile read
 * on that code are joined by AND. That result is joined by AND with profile write on the same
 * code.
 */
package io.oblevik.studio.app.security

internal class ImportRegionAccessCheck(
    private val profileCode: String,
) : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.AND(
            authorizationService.AND(
                authorizationService.hasAnyParametrizationReadRight(),
                authorizationService.hasProfileReadRight(profileCode),
            ),
            authorizationService.hasProfileWriteRight(profileCode),
        )
    }
}
