/*
 * Output port for a user's login events, implemented by LoginEventAdapter.
 */
package io.oblevik.studio.app.user.out.port

import io.oblevik.studio.app.user.dto.GetUserLoginHistoryResult

interface GetUserLoginHistoryPort {
    fun handle(event: GetUserLoginHistoryEvent): List<GetUserLoginHistoryResult.LoginEvent>
}
