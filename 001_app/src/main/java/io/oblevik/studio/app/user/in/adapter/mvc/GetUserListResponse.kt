/*
 * Converts a user-list result into response rows, one per entry, each copying the user fields one
 * to one.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import io.oblevik.studio.app.user.dto.GetUserListResult
import io.oblevik.studio.domain.user.Status
import java.time.LocalDateTime

data class GetUserListResponse(
    val userLogin: String,
    val firstName: String,
    val lastName: String,
    val email: String?,
    val status: Status,
    val roles: Set<String>,
    val createdDate: LocalDateTime,
    val externallyManaged: Boolean
) {
    companion object {
        /**
         * Returns a List rather than one response, mapping each entry of result.list in its order;
         * an empty list gives an empty list.
         */
        fun from(result: GetUserListResult) = result.list.map {
            GetUserListResponse(
                userLogin = it.userLogin,
                firstName = it.firstName,
                lastName = it.lastName,
                email = it.email,
                status = it.status,
                roles = it.roles,
                createdDate = it.createdDate,
                externallyManaged = it.externallyManaged
            )
        }
    }
}
