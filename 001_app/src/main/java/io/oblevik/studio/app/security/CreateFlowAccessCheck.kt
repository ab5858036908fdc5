/*
 * Singleton rule for creating a flow: a parametrization read right AND a parametrization write
 * right, with no profile code.
 */
package io.oblevik.studio.app.security

object CreateFlowAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element =
            with(authorizationService) {
                hasAnyParametrizationReadRight() AND hasAnyParametrizationWriteRight()
            }

}
