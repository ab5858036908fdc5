/*
 * A token with its creation time, its expiry time and the user it was issued for.
 */
package io.oblevik.studio.domain.token

import java.time.LocalDateTime

class RuntimeToken(
    val token: String,
    val createDate: LocalDateTime,
    val expirationDate: LocalDateTime,
    val user: String,
)
