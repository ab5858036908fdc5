/*
 * Nests two AND calls. The first pairs any parametrization read with decision table access-tag
 * read for ids. That pair is then joined with access-tag write for the same ids.
 */
package io.oblevik.studio.app.security

internal class DeleteDecisionTablesAccessCheck(private val ids: Set<Int>): (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService) =
        check.AND(
            check.AND(
                check.hasAnyParametrizationReadRight(),
                check.hasDecisionTablesAccessTagReadRight(ids),
            ),
            check.hasDecisionTablesAccessTagWriteRight(ids),
        )

}
