/*
 * Builds the element for importing functions from the same two any-parametrization checks, read
 * then write, passed to AND; it holds no state.
 */
package io.oblevik.studio.app.security

internal object ImportFunctionsAccessCheck : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.AND(
            authorizationService.hasAnyParametrizationReadRight(),
            authorizationService.hasAnyParametrizationWriteRight(),
        )
    }
}
