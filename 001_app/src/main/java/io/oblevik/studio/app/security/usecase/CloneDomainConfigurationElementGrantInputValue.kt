/*
 * Returns domainPath first and profileCode second as a Pair, and either element may be null.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

internal object CloneDomainConfigurationElementGrantInputValue : (GetAccessInfoQuery) -> Pair<String?, String?> {
    override fun invoke(query: GetAccessInfoQuery) = Pair(query.domainPath, query.profileCode)
}
