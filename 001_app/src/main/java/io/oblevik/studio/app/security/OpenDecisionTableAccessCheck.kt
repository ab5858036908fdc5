/*
 * Builds the element for opening decision tables. Any-parametrization read and tag read on the
 * given ids go into an inner AND. That result is joined by AND with tag write on the same ids.
 */
package io.oblevik.studio.app.security

internal class OpenDecisionTableAccessCheck(
    private val ids: Set<Int>,
) : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.AND(
            authorizationService.AND(
                authorizationService.hasAnyParametrizationReadRight(),
                authorizationService.hasDecisionTablesAccessTagReadRight(ids),
            ),
            authorizationService.hasDecisionTablesAccessTagWriteRight(ids),
        )
    }
}
