/*
 * Builds the function rename element on the given ids. Any-parametrization read and function tag
 * read form an inner AND. That result is joined by AND with function tag write on the same ids.
 */
package io.oblevik.studio.app.security

internal class RenameFunctionAccessCheck(
    private val ids: Set<Int>,
) : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.AND(
            authorizationService.AND(
                authorizationService.hasAnyParametrizationReadRight(),
                authorizationService.hasFunctionsAccessTagReadRight(ids),
            ),
            authorizationService.hasFunctionsAccessTagWriteRight(ids),
        )
    }
}
