/*
 * Singleton rule for creating a tag: any parametrization read right AND the named right PAR_W, in
 * place of the any-write check.
 */
package io.oblevik.studio.app.security

object CreateTagAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element =
            with(authorizationService) {
                hasAnyParametrizationReadRight() AND hasRight("PAR_W")
            }

}
