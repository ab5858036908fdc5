/*
 * Stateless singleton whose check is just the service's SYSTEM_CONFIG_ACCESS right check.
 */
package io.oblevik.studio.app.security

internal object WorkSessionLocksAccessCheck : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService): AuthorizationService.Element {
        return service.hasRight("SYSTEM_CONFIG_ACCESS")
    }
}
