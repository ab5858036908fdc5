/*
 * Decides access to collection access info for a domain configuration solely by the read right on
 * the given profile code.
 */
package io.oblevik.studio.app.security

internal class CheckGetDomainConfigurationCollectionAccessInfoAccess(
    private val profileCode: String,
) : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService) = service.hasProfileReadRight(profileCode)
}
