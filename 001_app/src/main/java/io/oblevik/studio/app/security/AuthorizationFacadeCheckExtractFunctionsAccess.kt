package io.oblevik.studio.app.security

/**
 * Same single read check as functions export; no tag ids involved.
 */
internal object AuthorizationFacadeCheckExtractFunctionsAccess: (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.hasAnyParametrizationReadRight()
}
