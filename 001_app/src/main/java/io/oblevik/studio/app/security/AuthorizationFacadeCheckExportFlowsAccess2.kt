package io.oblevik.studio.app.security

/**
 * Flows are checked against function access tags for the given ids.
 */
internal class AuthorizationFacadeCheckExportFlowsAccess2(val ids: Set<Int>) : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.AND(check.hasAnyParametrizationReadRight(), check.hasFunctionsAccessTagReadRight(ids))
}
