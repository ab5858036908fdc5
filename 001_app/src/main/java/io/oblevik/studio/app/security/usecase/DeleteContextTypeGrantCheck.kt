package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.AuthorizationFacade

/**
 * Delegates the access check for one context type to the facade.
 */
class DeleteContextTypeGrantCheck(
    private val facade: AuthorizationFacade
) : (String) -> Unit {
    /**
     * The profileCode string goes to the facade as given, with no trimming.
     */
    override fun invoke(profileCode: String) {
        facade.checkDeleteContextTypeAccess(profileCode)
    }
}
