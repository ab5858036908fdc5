package io.oblevik.studio.app.security

private object AuthorizationFacadeCheckValidateFunctionAccess : (AuthorizationService) -> AuthorizationService.Element {

    /**
     * Any parametrization read right is enough, and no profile is checked here.
     */
    override fun invoke(check: AuthorizationService) = check.hasAnyParametrizationReadRight()
}
