/*
 * Answers a login-history query for one user. After the access check, it passes the query's login
 * to the history port. The port's events are wrapped in a result together with that same login, so
 * the result names the user the history belongs to.
 */
package io.oblevik.studio.app.user.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.user.dto.GetUserLoginHistoryQuery
import io.oblevik.studio.app.user.dto.GetUserLoginHistoryResult
import io.oblevik.studio.app.user.out.port.GetUserLoginHistoryEvent
import io.oblevik.studio.app.user.out.port.GetUserLoginHistoryPort

class GetUserLoginHistoryUseCase(
    private val getUserLoginHistoryPort: GetUserLoginHistoryPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<GetUserLoginHistoryQuery, GetUserLoginHistoryResult> {

    override fun handle(input: GetUserLoginHistoryQuery): GetUserLoginHistoryResult {
        // Runs first, so the port is reached only after this check returns normally.
        authorizationFacade.checkGetUserLoginHistoryAccess()
        return GetUserLoginHistoryResult(
            userLogin = input.userLogin,
            events = getUserLoginHistoryPort.handle(GetUserLoginHistoryEvent(input.userLogin))
        )
    }
}
