/*
 * Produces the query's profileCode, nullable, as the single input value for the grant.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

internal object CreateDomainTypeGrantInputValue : (GetAccessInfoQuery) -> String? {
    override fun invoke(query: GetAccessInfoQuery) = query.profileCode
}
