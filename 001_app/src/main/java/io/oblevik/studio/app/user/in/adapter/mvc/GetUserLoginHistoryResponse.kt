/*
 * Web form of a login history: from copies the login and maps each event one to one in the same
 * order, so the list stays newest first as LoginEventAdapter returns it.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import io.oblevik.studio.app.user.dto.GetUserLoginHistoryResult
import io.oblevik.studio.app.user.out.port.LoginEventType
import java.time.LocalDateTime

data class GetUserLoginHistoryResponse(
    val userLogin: String,
    val events: List<LoginEvent>
) {
    data class LoginEvent(
        val type: LoginEventType,
        val date: LocalDateTime
    )

    companion object {
        fun from(result: GetUserLoginHistoryResult) = GetUserLoginHistoryResponse(
            userLogin = result.userLogin,
            events = result.events.map { LoginEvent(type = it.type, date = it.date) }
        )
    }
}
