package io.oblevik.studio.app.security

/**
 * Historical tables use the same rule as current ones: read plus tags.
 */
internal class AuthorizationFacadeCheckExportHistoricalDecisionTableAccess(val ids: Set<Int>):
    (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.AND(check.hasAnyParametrizationReadRight(), check.hasDecisionTablesAccessTagReadRight(ids))
}
