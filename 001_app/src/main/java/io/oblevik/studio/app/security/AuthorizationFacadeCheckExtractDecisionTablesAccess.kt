package io.oblevik.studio.app.security

/**
 * Extraction uses the same single read check as decision-table export.
 */
internal object AuthorizationFacadeCheckExtractDecisionTablesAccess:
    (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.hasAnyParametrizationReadRight()
}
