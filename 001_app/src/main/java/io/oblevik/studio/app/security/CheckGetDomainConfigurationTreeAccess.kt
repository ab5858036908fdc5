/*
 * Decides access to the domain configuration tree solely by the read right on the given profile
 * code.
 */
package io.oblevik.studio.app.security

internal class CheckGetDomainConfigurationTreeAccess(
    private val profileCode: String,
) : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService) = service.hasProfileReadRight(profileCode)
}
