/*
 * Rule for creating a domain configuration element reference: read AND write rights on the profile
 * code given at construction, with no parametrization right.
 */
package io.oblevik.studio.app.security

class CreateDomainConfigurationElementReferenceAccessCheck(private val profileCode: String):  (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element =
            with(authorizationService) {
                hasProfileReadRight(profileCode) AND hasProfileWriteRight(profileCode)
            }

}
