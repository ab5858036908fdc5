/*
 * Builds the element for restoring a historical decision table from three nested AND calls. The
 * innermost joins any-parametrization read and write. The next adds decision-table tag read on the
 * given ids. The outermost adds tag write on the same ids.
 */
package io.oblevik.studio.app.security

internal class RestoreHistoricalDecisionTableAccessCheck(
    private val ids: Set<Int>,
) : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.AND(
            authorizationService.AND(
                authorizationService.AND(
                    authorizationService.hasAnyParametrizationReadRight(),
                    authorizationService.hasAnyParametrizationWriteRight(),
                ),
                authorizationService.hasDecisionTablesAccessTagReadRight(ids),
            ),
            authorizationService.hasDecisionTablesAccessTagWriteRight(ids),
        )
    }
}
