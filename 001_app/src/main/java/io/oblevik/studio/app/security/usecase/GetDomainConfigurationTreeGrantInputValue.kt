/*
 * Returns the query's profile code as grant input, or null when the query carries none.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

internal object GetDomainConfigurationTreeGrantInputValue : (GetAccessInfoQuery) -> String? {
    override operator fun invoke(query: GetAccessInfoQuery) = query.profileCode
}
