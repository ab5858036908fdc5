package io.oblevik.studio.app.security

/**
 * Listing available tags needs any-parametrization read, not tag-specific rights.
 */
internal object AuthorizationFacadeCheckGetAvailableTagsAccess: (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.hasAnyParametrizationReadRight()
}
