package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.AuthorizationFacade

/**
 * Funkcja, która sprawdza uprawnienia dla kontekstu importu.
 */
internal class ImportContextGrantCheck(
    private val facade: AuthorizationFacade,
) : (String) -> Unit {
    /**
     * The return type comes from the facade call and must stay Unit to match (String) -> Unit.
     */
    override fun invoke(profileCode: String) = facade.checkImportContextAccess(profileCode)
}
