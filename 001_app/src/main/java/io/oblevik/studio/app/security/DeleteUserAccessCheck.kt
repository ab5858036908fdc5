/*
 * Builds the element from "SYSTEM_CONFIG_ACCESS" alone; no user ids are passed into this check.
 */
package io.oblevik.studio.app.security

internal object DeleteUserAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService): AuthorizationService.Element {
        return check.hasRight("SYSTEM_CONFIG_ACCESS")
    }

}
