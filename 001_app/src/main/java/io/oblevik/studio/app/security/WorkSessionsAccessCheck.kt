/*
 * Stateless singleton whose check is just the service's SESSION_READ_ALL right check.
 */
package io.oblevik.studio.app.security

internal object WorkSessionsAccessCheck : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService): AuthorizationService.Element {
        return service.hasRight("SESSION_READ_ALL")
    }
}
