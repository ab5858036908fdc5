/*
 * Pairs the domain path (first) with the profile code (second); either part may be null.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

internal object GetDomainConfigurationElementDetailsGrantInputValue : (GetAccessInfoQuery) -> Pair<String?, String?> {
    override operator fun invoke(query: GetAccessInfoQuery) = query.domainPath to query.profileCode
}
