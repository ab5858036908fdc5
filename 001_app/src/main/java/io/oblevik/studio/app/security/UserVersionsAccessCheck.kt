/*
 * Joins, via service.AND, the any-parametrization read check with the profile read check for the
 * held code.
 */
package io.oblevik.studio.app.security

internal class UserVersionsAccessCheck(private val profileCode: String)
    : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService): AuthorizationService.Element {
        return service.AND(service.hasAnyParametrizationReadRight(), service.hasProfileReadRight(profileCode))
    }
}
