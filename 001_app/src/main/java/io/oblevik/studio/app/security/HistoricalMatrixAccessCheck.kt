/*
 * Joins, via service.AND, the any-parametrization read check with the decision-tables access-tag
 * read check for the held ids.
 */
package io.oblevik.studio.app.security

internal class HistoricalMatrixAccessCheck(private val ids: Set<Int>)
    : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService): AuthorizationService.Element {
        return service.AND(service.hasAnyParametrizationReadRight(),
                service.hasDecisionTablesAccessTagReadRight(ids))
    }
}
