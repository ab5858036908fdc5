/*
 * Joins, via service.OR, the SESSION_READ_ALL right check with the ownership check for the held
 * username.
 */
package io.oblevik.studio.app.security

internal class WorkSessionAccessCheck(private val username: String)
    : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService): AuthorizationService.Element {
        return service.OR(service.hasRight("SESSION_READ_ALL"), service.isOwner(username))
    }
}
