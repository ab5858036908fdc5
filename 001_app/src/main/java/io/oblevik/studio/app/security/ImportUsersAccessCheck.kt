/*
 * Returns the users import element from one hasRight call on SYSTEM_CONFIG_ACCESS; the object
 * holds no state.
 */
package io.oblevik.studio.app.security

internal object ImportUsersAccessCheck : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.hasRight("SYSTEM_CONFIG_ACCESS")
    }
}
