/*
 * Forwards the given string unchanged to AuthorizationFacade.checkCreateContextTypeAccess, so that
 * facade call alone decides the result.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.AuthorizationFacade

internal class CreateContextTypeCheck(private val facade: AuthorizationFacade) : (String) -> Unit {
    override fun invoke(value: String) {
        facade.checkCreateContextTypeAccess(value)
    }
}
