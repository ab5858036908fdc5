/*
 * Optional request parameters, all null by default, copied in order into a GetAccessInfoQuery.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

data class GetAccessInfoRequest(
    val profileCode: String? = null,
    val domainPath: String? = null,
    val workSessionId: Int? = null,
) {
    fun toQuery() = GetAccessInfoQuery(profileCode, domainPath, workSessionId)
}
