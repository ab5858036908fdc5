/*
 * Joins any parametrization read right with the named right "PAR_W" through AND. No ids or profile
 * are involved.
 */
package io.oblevik.studio.app.security

internal object DeleteTagAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService): AuthorizationService.Element {
        return check.AND(
            check.hasAnyParametrizationReadRight(),
            check.hasRight("PAR_W"),
        )
    }

}
