/*
 * Uses three nested AND calls. Any parametrization read and write rights come first, then decision
 * table access-tag read, then write, for the ids. As a Set, ids already holds each id once.
 */
package io.oblevik.studio.app.security

internal class DuplicateDecisionTableAccessCheck(private val ids: Set<Int>): (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService) =
        check.AND(
            check.AND(
                check.AND(
                    check.hasAnyParametrizationReadRight(),
                    check.hasAnyParametrizationWriteRight(),
                ),
                check.hasDecisionTablesAccessTagReadRight(ids),
            ),
            check.hasDecisionTablesAccessTagWriteRight(ids),
        )

}
