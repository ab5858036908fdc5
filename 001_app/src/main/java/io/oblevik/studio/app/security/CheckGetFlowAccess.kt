/*
 * Decides flow access by joining, through service.AND, the any-parametrization read right with the
 * function access-tag read right for ids.
 */
package io.oblevik.studio.app.security

internal class CheckGetFlowAccess(
    private val ids: Set<Int>,
) : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService) = service.AND(
        service.hasAnyParametrizationReadRight(),
        service.hasFunctionsAccessTagReadRight(ids),
    )
}
