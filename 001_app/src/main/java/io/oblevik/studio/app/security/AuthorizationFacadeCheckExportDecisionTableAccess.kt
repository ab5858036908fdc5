package io.oblevik.studio.app.security

/**
 * ids select which decision-table access tags must also be readable.
 */
internal class AuthorizationFacadeCheckExportDecisionTableAccess(val ids: Set<Int>): (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.AND(check.hasAnyParametrizationReadRight(), check.hasDecisionTablesAccessTagReadRight(ids))
}
