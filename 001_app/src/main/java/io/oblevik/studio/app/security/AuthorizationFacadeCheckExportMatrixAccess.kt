package io.oblevik.studio.app.security

/**
 * Same decision-table tag check as historical matrices, for current ids.
 */
internal class AuthorizationFacadeCheckExportMatrixAccess(val ids: Set<Int>): (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.AND(check.hasAnyParametrizationReadRight(), check.hasDecisionTablesAccessTagReadRight(ids))
}
