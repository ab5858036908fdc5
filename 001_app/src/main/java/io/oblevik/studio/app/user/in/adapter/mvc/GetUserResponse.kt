/*
 * Maps a single user lookup result into a response, copying each field one to one.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import io.oblevik.studio.app.user.dto.GetUserResult
import io.oblevik.studio.domain.user.Status

/**
 * Email stays nullable, and status is the domain user Status, not the common Status used by the
 * activate and block responses.
 */
data class GetUserResponse(
    val userLogin: String,
    val firstName: String,
    val lastName: String,
    val email: String?,
    val status: Status,
    val roles: Set<String>,
    val externallyManaged: Boolean
) {
    companion object {
        fun from(result: GetUserResult) = GetUserResponse(
            userLogin = result.userLogin,
            firstName = result.firstName,
            lastName = result.lastName,
            email = result.email,
            status = result.status,
            roles = result.roles,
            externallyManaged = result.externallyManaged
        )
    }
}
