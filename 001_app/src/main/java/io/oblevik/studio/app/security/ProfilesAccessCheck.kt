/*
 * Joins, via service.OR, the SYSTEM_CONFIG_ACCESS right check with the any-parametrization read
 * check.
 */
package io.oblevik.studio.app.security

internal object ProfilesAccessCheck : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService): AuthorizationService.Element {
        return service.OR(service.hasRight("SYSTEM_CONFIG_ACCESS"), service.hasAnyParametrizationReadRight())
    }
}
