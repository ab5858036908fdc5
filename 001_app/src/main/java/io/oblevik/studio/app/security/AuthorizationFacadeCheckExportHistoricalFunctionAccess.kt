package io.oblevik.studio.app.security

/**
 * Same rule as historical flow export: read plus function tag read.
 */
internal class AuthorizationFacadeCheckExportHistoricalFunctionAccess(val ids: Set<Int>) : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.AND(check.hasAnyParametrizationReadRight(), check.hasFunctionsAccessTagReadRight(ids))
}
