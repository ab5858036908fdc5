/*
 * Builds one element from the profile read and profile write checks on the held code, joined
 * through service.AND.
 */
package io.oblevik.studio.app.security

internal class ImportDomainDefinitionAccessCheck(private val profileCode: String)
    : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService): AuthorizationService.Element {
        return service.AND(service.hasProfileReadRight(profileCode), service.hasProfileWriteRight(profileCode))
    }
}
