/*
 * Joins, via service.AND, the any-parametrization read check with the functions access-tag read
 * check for the held ids.
 */
package io.oblevik.studio.app.security

internal class HistoricalFunctionAccessCheck(private val ids: Set<Int>)
    : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService): AuthorizationService.Element {
        return service.AND(service.hasAnyParametrizationReadRight(),
                service.hasFunctionsAccessTagReadRight(ids))
    }
}
