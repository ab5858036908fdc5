/*
 * Decides access to the flow list from the any-parametrization read right only, with no ids
 * involved.
 */
package io.oblevik.studio.app.security

internal object CheckGetFlowsAccess : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService) = service.hasAnyParametrizationReadRight()
}
