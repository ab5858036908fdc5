/*
 * Hands one string to the facade's update-context-type access check and discards whatever that
 * check returns.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.AuthorizationFacade

class UpdateContextTypeGrantCheck(
    private val facade: AuthorizationFacade
) : (String) -> Unit {
    override operator fun invoke(value: String) {
        facade.checkUpdateContextTypeAccess(value)
    }
}
