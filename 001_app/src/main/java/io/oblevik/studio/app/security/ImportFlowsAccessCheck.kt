/*
 * Builds the element for importing flows by joining the any-parametrization read and write checks
 * with AND; the object keeps no state.
 */
package io.oblevik.studio.app.security

internal object ImportFlowsAccessCheck : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.AND(
            authorizationService.hasAnyParametrizationReadRight(),
            authorizationService.hasAnyParametrizationWriteRight(),
        )
    }
}
