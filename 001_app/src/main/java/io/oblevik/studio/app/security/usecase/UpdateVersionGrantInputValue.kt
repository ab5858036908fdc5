/*
 * Passes through the query's nullable profile code as the input checked for this grant.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

object UpdateVersionGrantInputValue : (GetAccessInfoQuery) -> String? {
    override operator fun invoke(query: GetAccessInfoQuery): String? {
        return query.profileCode
    }

}
