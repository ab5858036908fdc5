/*
 * Rule for creating a region: any parametrization read right AND read and write rights on the
 * profile code given at construction.
 */
package io.oblevik.studio.app.security

class CreateRegionAccessCheck(private val profileCode: String): (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element =
            with(authorizationService) {
                hasAnyParametrizationReadRight() AND hasProfileReadRight(profileCode) AND hasProfileWriteRight(profileCode)
            }

}
