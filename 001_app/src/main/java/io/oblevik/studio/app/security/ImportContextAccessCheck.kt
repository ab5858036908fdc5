/*
 * Joins, via service.AND, the profile read check and the profile write check for the held profile
 * code.
 */
package io.oblevik.studio.app.security

internal class ImportContextAccessCheck(private val profileCode: String)
    : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService): AuthorizationService.Element {
        return service.AND(service.hasProfileReadRight(profileCode), service.hasProfileWriteRight(profileCode))
    }
}
