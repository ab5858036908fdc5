/*
 * Builds the matrix import element from nested AND calls. The inner AND joins any-parametrization
 * read with decision-table tag read on the given ids. The outer AND adds tag write on the same
 * ids.
 */
package io.oblevik.studio.app.security

internal class ImportMatrixAccessCheck(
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
