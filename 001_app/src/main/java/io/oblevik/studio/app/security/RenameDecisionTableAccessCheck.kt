/*
 * Builds the decision table rename element on the given ids. Any-parametrization read and
 * decision-table tag read form an inner AND. That result is joined by AND with tag write on the
 * same ids.
 */
package io.oblevik.studio.app.security

internal class RenameDecisionTableAccessCheck(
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
