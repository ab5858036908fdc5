/*
 * Decides decision-table access by joining, through service.AND, the any-parametrization read
 * right with the access-tag read right over the given ids.
 */
package io.oblevik.studio.app.security

internal class CheckGetDecisionTableAccess(
    private val ids: Set<Int>,
) : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService) = service.AND(
        service.hasAnyParametrizationReadRight(),
        service.hasDecisionTablesAccessTagReadRight(ids),
    )
}
