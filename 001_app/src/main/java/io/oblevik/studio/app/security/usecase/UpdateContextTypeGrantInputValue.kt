/*
 * Picks the query's profile code, possibly null, as the input value for this grant.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

object UpdateContextTypeGrantInputValue : (GetAccessInfoQuery) -> String? {
    override operator fun invoke(query: GetAccessInfoQuery): String? {
        return query.profileCode
    }
}
