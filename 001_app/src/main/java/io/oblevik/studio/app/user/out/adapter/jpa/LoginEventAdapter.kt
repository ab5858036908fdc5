/*
 * Stores and reads login events through LoginEventRepository; the class-level transaction covers
 * both handlers.
 */
package io.oblevik.studio.app.user.out.adapter.jpa

import io.oblevik.studio.app.user.dto.CreateLoginEventResult
import io.oblevik.studio.app.user.dto.GetUserLoginHistoryResult
import io.oblevik.studio.app.user.out.port.CreateLoginEvent
import io.oblevik.studio.app.user.out.port.CreateLoginEventPort
import io.oblevik.studio.app.user.out.port.GetUserLoginHistoryEvent
import io.oblevik.studio.app.user.out.port.GetUserLoginHistoryPort
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional
import java.time.LocalDateTime

@Component
@Transactional
internal class LoginEventAdapter(
    private val loginEventRepository: LoginEventRepository
) : CreateLoginEventPort, GetUserLoginHistoryPort {

    override fun handle(event: CreateLoginEvent): CreateLoginEventResult {
        // The event carries no time, so the row gets the server's local time when it is saved.
        loginEventRepository.save(LoginEventEntity(event.userLogin, event.type, LocalDateTime.now()))
        // Returns an empty result; a failed save shows up as an exception.
        return CreateLoginEventResult()
    }

    /**
     * Rows come newest first and keep that order; a login with no events gives an empty list.
     */
    override fun handle(event: GetUserLoginHistoryEvent): List<GetUserLoginHistoryResult.LoginEvent> =
        loginEventRepository.findByUserLoginOrderByEventDateDesc(event.userLogin)
            .map { GetUserLoginHistoryResult.LoginEvent(type = it.type, date = it.eventDate) }
}
