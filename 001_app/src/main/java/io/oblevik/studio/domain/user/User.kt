/*
 * Domain user with login, names, an optional e-mail, password, status, role codes, creation time
 * and an externally-managed flag.
 */
package io.oblevik.studio.domain.user

import java.time.LocalDateTime

data class User(
    val userLogin: String,
    val firstName: String,
    val lastName: String,
    val email: String?,
    val password: String,
    val status: Status,
    val roles: Set<String>,
    val createdDate: LocalDateTime,
    val externallyManaged: Boolean
)
