package io.oblevik.studio.app.security

/**
 * Without ids, only the any-parametrization read right is checked.
 */
internal object AuthorizationFacadeCheckExportFlowsAccess1: (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.hasAnyParametrizationReadRight()
}
