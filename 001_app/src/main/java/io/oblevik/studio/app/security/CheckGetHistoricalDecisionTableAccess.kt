/*
 * Decides historical decision-table access by joining, through service.AND, the
 * any-parametrization read right with the decision-table access-tag read right over ids.
 */
package io.oblevik.studio.app.security

internal class CheckGetHistoricalDecisionTableAccess(
    private val ids: Set<Int>,
) : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService) = service.AND(
        service.hasAnyParametrizationReadRight(),
        service.hasDecisionTablesAccessTagReadRight(ids)
    )
}
