/*
 * Stateless singleton returning the service's any-parametrization read check, with nothing else
 * combined.
 */
package io.oblevik.studio.app.security

internal object TagsAccessCheck : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService): AuthorizationService.Element {
        return service.hasAnyParametrizationReadRight()
    }
}
