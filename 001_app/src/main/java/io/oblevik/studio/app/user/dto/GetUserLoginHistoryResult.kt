/*
 * A user's login events, each with its outcome and time; LoginEventAdapter fills the list newest
 * first.
 */
package io.oblevik.studio.app.user.dto

import io.oblevik.studio.app.user.out.port.LoginEventType
import java.time.LocalDateTime

data class GetUserLoginHistoryResult(
        val userLogin: String,
        val events: List<LoginEvent>
) {
    data class LoginEvent(
            val type: LoginEventType,
            val date: LocalDateTime
    )
}
