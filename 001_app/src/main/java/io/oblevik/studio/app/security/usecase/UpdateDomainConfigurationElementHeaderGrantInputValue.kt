/*
 * Builds the same pair as the element grant, with the domain path first and the profile code
 * second, both nullable.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

object UpdateDomainConfigurationElementHeaderGrantInputValue : (GetAccessInfoQuery) -> Pair<String?, String?> {
    override operator fun invoke(query: GetAccessInfoQuery): Pair<String?, String?> {
        return Pair(query.domainPath, query.profileCode)
    }

}
