/*
 * Nests AND calls over any parametrization read and functions access-tag read, then write, for the
 * ids. Each id set comes from the constructor.
 */
package io.oblevik.studio.app.security

internal class DeleteFunctionsAccessCheck(private val ids: Set<Int>): (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService) =
        check.AND(
            check.AND(
                check.hasAnyParametrizationReadRight(),
                check.hasFunctionsAccessTagReadRight(ids),
            ),
            check.hasFunctionsAccessTagWriteRight(ids),
        )

}
