package io.oblevik.studio.app.security

/**
 * Tag export needs only any-parametrization read, with no per-tag filter.
 */
internal object AuthorizationFacadeCheckExportTagsAccess: (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.hasAnyParametrizationReadRight()
}
