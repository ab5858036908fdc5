/*
 * Names by login the user whose login events are requested.
 */
package io.oblevik.studio.app.user.dto

data class GetUserLoginHistoryQuery(
        val userLogin: String
)
