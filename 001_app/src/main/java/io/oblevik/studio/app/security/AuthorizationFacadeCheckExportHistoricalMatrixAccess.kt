package io.oblevik.studio.app.security

/**
 * Matrices are checked against decision-table access tags, not separate matrix tags.
 */
internal class AuthorizationFacadeCheckExportHistoricalMatrixAccess(val ids: Set<Int>): (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.AND(check.hasAnyParametrizationReadRight(), check.hasDecisionTablesAccessTagReadRight(ids))
}
