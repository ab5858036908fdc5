/*
 * Builds one element from the SESSION_READ_ALL right check and the ownership check on the held
 * username, joined through service.OR.
 */
package io.oblevik.studio.app.security

internal class WorkSessionElementsAccessCheck(private val username: String)
    : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService): AuthorizationService.Element {
        return service.OR(service.hasRight("SESSION_READ_ALL"), service.isOwner(username))
    }
}
