/*
 * Carries the expiration time and user for creating one token.
 */
package io.oblevik.studio.app.runtimeToken.out.port

import java.time.LocalDateTime

data class CreateRuntimeTokenEvent(
    val expirationDate: LocalDateTime,
    val user: String,
)
