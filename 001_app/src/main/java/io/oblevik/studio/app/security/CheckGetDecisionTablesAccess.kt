/*
 * Decides access to the decision-table list from the any-parametrization read right only, with no
 * ids involved.
 */
package io.oblevik.studio.app.security

internal object CheckGetDecisionTablesAccess : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService) = service.hasAnyParametrizationReadRight()
}
