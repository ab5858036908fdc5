/*
 * Application-layer input for creating a runtime token, with an expiration date and a user.
 */
package io.oblevik.studio.app.runtimeToken.dto

import io.oblevik.studio.app.runtimeToken.out.port.CreateRuntimeTokenEvent
import java.time.LocalDateTime

class CreateRuntimeTokenCommand(
        val expirationDate: LocalDateTime,
        val user: String
) {
    /**
     * Copies both fields unchanged into the outbound port's event, with no checks of its own.
     */
    internal fun toEvent(): CreateRuntimeTokenEvent = CreateRuntimeTokenEvent(
            expirationDate = expirationDate,
            user = user
    )
}
