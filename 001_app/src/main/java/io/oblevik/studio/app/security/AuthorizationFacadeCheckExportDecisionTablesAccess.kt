package io.oblevik.studio.app.security

/**
 * Only any-parametrization read is checked, with no per-table tag filter.
 */
internal object AuthorizationFacadeCheckExportDecisionTablesAccess: (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.hasAnyParametrizationReadRight()
}
