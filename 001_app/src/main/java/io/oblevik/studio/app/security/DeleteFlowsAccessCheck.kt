/*
 * Joins any parametrization read with functions access-tag read, then with write, for the ids. It
 * matches DeleteFunctionsAccessCheck term for term.
 */
package io.oblevik.studio.app.security

internal class DeleteFlowsAccessCheck(private val ids: Set<Int>): (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService) =
        check.AND(
            check.AND(
                check.hasAnyParametrizationReadRight(),
                check.hasFunctionsAccessTagReadRight(ids),
            ),
            check.hasFunctionsAccessTagWriteRight(ids),
        )

}
