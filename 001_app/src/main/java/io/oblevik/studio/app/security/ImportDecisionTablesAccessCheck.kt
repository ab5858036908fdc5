/*
 * Stateless singleton that joins, via service.AND, the any-parametrization read check and the
 * any-parametrization write check.
 */
package io.oblevik.studio.app.security

internal object ImportDecisionTablesAccessCheck : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService): AuthorizationService.Element {
        return service.AND(service.hasAnyParametrizationReadRight(), service.hasAnyParametrizationWriteRight())
    }
}
