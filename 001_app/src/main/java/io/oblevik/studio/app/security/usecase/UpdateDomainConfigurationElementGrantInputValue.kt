/*
 * Extracts this grant's input as a pair, with the domain path first and the profile code second,
 * either of which may be null.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

object UpdateDomainConfigurationElementGrantInputValue : (GetAccessInfoQuery) -> Pair<String?, String?> {
    override operator fun invoke(query: GetAccessInfoQuery): Pair<String?, String?> {
        return Pair(query.domainPath, query.profileCode)
    }

}
