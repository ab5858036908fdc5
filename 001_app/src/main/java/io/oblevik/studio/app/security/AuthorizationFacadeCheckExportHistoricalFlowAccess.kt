package io.oblevik.studio.app.security

/**
 * Historical flows, like flows, are checked against function access tags.
 */
internal class AuthorizationFacadeCheckExportHistoricalFlowAccess(val ids: Set<Int>) : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.AND(check.hasAnyParametrizationReadRight(),
                check.hasFunctionsAccessTagReadRight(ids))
}
