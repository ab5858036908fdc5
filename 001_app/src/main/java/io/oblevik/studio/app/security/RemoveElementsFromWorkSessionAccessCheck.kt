/*
 * Builds the element for removing elements from a work session as an OR of hasRight on
 * SESSION_WRITE_ALL and isOwner on the supplied user name.
 */
package io.oblevik.studio.app.security

internal class RemoveElementsFromWorkSessionAccessCheck(
    private val userName: String,
) : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.OR(
            authorizationService.hasRight("SESSION_WRITE_ALL"),
            authorizationService.isOwner(userName),
        )
    }
}
