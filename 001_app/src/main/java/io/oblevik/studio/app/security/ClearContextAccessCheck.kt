/*
 * Rule for clearing a context: read AND write rights on the profile code passed at construction,
 * with no parametrization right.
 */
package io.oblevik.studio.app.security

class ClearContextAccessCheck(private val profileCode: String): (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element =
            with(authorizationService) {
                hasProfileReadRight(profileCode) AND hasProfileWriteRight(profileCode)
            }

}
