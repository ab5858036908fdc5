/*
 * Supplies the query's nullable profile code unchanged as the region update grant's input value.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

object UpdateRegionGrantInputValue : (GetAccessInfoQuery) -> String? {
    override operator fun invoke(query: GetAccessInfoQuery): String? {
        return query.profileCode
    }

}
