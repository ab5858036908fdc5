/*
 * Turns a list of domain users into a response object. from maps each User field by field into a
 * nested GetUserResult row, keeping the input order and one row per user. An empty list gives an
 * empty result.
 */
package io.oblevik.studio.app.user.dto

import io.oblevik.studio.domain.user.Status
import io.oblevik.studio.domain.user.User
import java.time.LocalDateTime

data class GetUserListResult(val list: List<GetUserResult>) {
    /**
     * Unlike the top-level GetUserResult, this nested row also carries createdDate.
     */
    data class GetUserResult(
        val userLogin: String,
        val firstName: String,
        val lastName: String,
        val email: String?,
        val status: Status,
        val roles: Set<String>,
        val createdDate: LocalDateTime,
        val externallyManaged: Boolean
    )

    companion object {
        fun from(list: List<User>) : GetUserListResult {
            return GetUserListResult(list.map { GetUserResult(
                userLogin = it.userLogin,
                firstName = it.firstName,
                lastName = it.lastName,
                email = it.email,
                status = it.status,
                roles = it.roles,
                createdDate = it.createdDate,
                externallyManaged = it.externallyManaged
            ) })
        }
    }
}
