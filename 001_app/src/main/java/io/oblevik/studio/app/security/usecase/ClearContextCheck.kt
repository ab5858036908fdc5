/*
 * Passes its string argument straight to AuthorizationFacade.checkClearContextAccess, and any
 * outcome comes from that call.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.AuthorizationFacade

internal class ClearContextCheck(private val facade: AuthorizationFacade) : (String) -> Unit {
    override fun invoke(value: String) {
        facade.checkClearContextAccess(value)
    }
}
