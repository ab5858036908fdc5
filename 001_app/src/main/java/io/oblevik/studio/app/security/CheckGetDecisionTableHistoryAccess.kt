/*
 * Decides decision-table history access in the same way as a single table: service.AND joins the
 * any-parametrization read right with the decision-table access-tag read right for ids.
 */
package io.oblevik.studio.app.security

internal class CheckGetDecisionTableHistoryAccess(
    private val ids: Set<Int>,
) : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService) = service.AND(
        service.hasAnyParametrizationReadRight(),
        service.hasDecisionTablesAccessTagReadRight(ids),
    )
}
