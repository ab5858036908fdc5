/*
 * Returns the query's profileCode unchanged as the input value, which may be null when unset.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

internal object CreateDomainConfigurationElementHeaderGrantInputValue : (GetAccessInfoQuery) -> String? {
    override fun invoke(query: GetAccessInfoQuery) = query.profileCode
}
