/*
 * Builds the flow rename element on the given ids using the functions access tag checks.
 * Any-parametrization read and function tag read join in an inner AND. Function tag write is then
 * added by AND.
 */
package io.oblevik.studio.app.security

internal class RenameFlowAccessCheck(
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
