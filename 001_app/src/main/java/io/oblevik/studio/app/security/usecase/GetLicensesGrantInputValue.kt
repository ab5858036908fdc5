/*
 * Maps each access-info query to Unit, so this grant has no input value.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

internal object GetLicensesGrantInputValue : (GetAccessInfoQuery) -> Unit {
    override operator fun invoke(query: GetAccessInfoQuery) {}
}
