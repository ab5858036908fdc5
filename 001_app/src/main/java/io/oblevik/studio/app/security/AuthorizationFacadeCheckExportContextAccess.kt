package io.oblevik.studio.app.security

/**
 * Combines any-parametrization read with the PAR_W right through check.AND.
 */
internal object AuthorizationFacadeCheckExportContextAccess: (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.AND(check.hasAnyParametrizationReadRight(), check.hasRight("PAR_W"))
}
