/*
 * Builds the reject element as an OR of hasRight on SESSION_WRITE_ALL and isOwner on the given
 * user name; no AND or parametrization check is involved.
 */
package io.oblevik.studio.app.security

internal class RejectWorkSessionAccessCheck(
    private val userName: String,
) : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.OR(
            authorizationService.hasRight("SESSION_WRITE_ALL"),
            authorizationService.isOwner(userName),
        )
    }
}
