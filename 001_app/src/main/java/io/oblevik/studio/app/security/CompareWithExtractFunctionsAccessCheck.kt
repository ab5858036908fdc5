/*
 * Singleton rule for comparing functions with an extract; it needs only a parametrization read
 * right and no profile.
 */
package io.oblevik.studio.app.security

object CompareWithExtractFunctionsAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element =
            with(authorizationService) {
                hasAnyParametrizationReadRight()
            }

}
