/*
 * Builds a single-user response by copying a domain User's fields one to one. createdDate is left
 * out here, unlike the nested row in GetUserListResult.
 */
package io.oblevik.studio.app.user.dto

import io.oblevik.studio.domain.user.Status
import io.oblevik.studio.domain.user.User

data class GetUserResult(
    val userLogin: String,
    val firstName: String,
    val lastName: String,
    val email: String?,
    val status: Status,
    val roles: Set<String>,
    val externallyManaged: Boolean
) {
    companion object {
        /**
         * A null email or an empty roles set is passed through as is.
         */
        fun from(user: User) : GetUserResult {
            return GetUserResult(
                userLogin = user.userLogin,
                firstName = user.firstName,
                lastName = user.lastName,
                email = user.email,
                status = user.status,
                roles = user.roles,
                externallyManaged = user.externallyManaged
            )
        }
    }
}
