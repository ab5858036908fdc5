/*
 * Decides function history access exactly as single-function access: any-parametrization read
 * right joined with the function access-tag read right for ids.
 */
package io.oblevik.studio.app.security

internal class CheckGetFunctionHistoryAccess(
    private val ids: Set<Int>,
) : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService) = service.AND(
        service.hasAnyParametrizationReadRight(),
        service.hasFunctionsAccessTagReadRight(ids),
    )
}
