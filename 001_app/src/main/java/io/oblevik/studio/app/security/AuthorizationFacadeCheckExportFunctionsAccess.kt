package io.oblevik.studio.app.security

/**
 * Checks any-parametrization read only; no function tag ids are taken.
 */
internal object AuthorizationFacadeCheckExportFunctionsAccess: (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.hasAnyParametrizationReadRight()
}
