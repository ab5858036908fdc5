/*
 * Returns the query's nullable profileCode unchanged as the grant input value.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

internal object AddTimelineGrantInputValue : (GetAccessInfoQuery) -> String? {
    override fun invoke(query: GetAccessInfoQuery) = query.profileCode
}
