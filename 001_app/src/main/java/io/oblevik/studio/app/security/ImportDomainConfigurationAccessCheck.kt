/*
 * Maps the held profile code straight to the service's profile read check, with no write check
 * combined.
 */
package io.oblevik.studio.app.security

internal class ImportDomainConfigurationAccessCheck(private val profileCode: String)
    : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService): AuthorizationService.Element {
        return service.hasProfileReadRight(profileCode)
    }
}
