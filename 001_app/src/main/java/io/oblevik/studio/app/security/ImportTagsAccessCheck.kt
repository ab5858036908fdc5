/*
 * Builds the tags import element by joining the any-parametrization read check with a plain
 * hasRight check on PAR_W through AND.
 */
package io.oblevik.studio.app.security

internal object ImportTagsAccessCheck : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.AND(
            authorizationService.hasAnyParametrizationReadRight(),
            authorizationService.hasRight("PAR_W"),
        )
    }
}
