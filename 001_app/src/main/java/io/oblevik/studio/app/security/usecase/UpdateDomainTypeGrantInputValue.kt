/*
 * Returns only the query's profile code, possibly null, as this grant's input value.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

object UpdateDomainTypeGrantInputValue : (GetAccessInfoQuery) -> String? {
    override operator fun invoke(query: GetAccessInfoQuery): String? {
        return query.profileCode
    }

}
