/*
 * Rule for changing a user version: any parametrization read right AND read right on the given
 * profile, with no write right asked.
 */
package io.oblevik.studio.app.security

class ChangeUserVersionAccessCheck(private val profileCode: String): (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element =
            with(authorizationService) {
                hasAnyParametrizationReadRight() AND hasProfileReadRight(profileCode)
            }

}
