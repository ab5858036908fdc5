/*
 * Optional profile, domain path and work session inputs for access info.
 */
package io.oblevik.studio.app.security.dto

data class GetAccessInfoQuery(
    val profileCode: String?,
    val domainPath: String?,
    val workSessionId: Int?,
)
