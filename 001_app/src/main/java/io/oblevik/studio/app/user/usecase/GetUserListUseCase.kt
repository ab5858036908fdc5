/*
 * Serves the user-list query. It runs the access check, then calls the list port with an event
 * built from no arguments, so none of the query's fields reach the port. The port's answer is
 * converted through the result's factory.
 */
package io.oblevik.studio.app.user.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.user.dto.GetUserListQuery
import io.oblevik.studio.app.user.dto.GetUserListResult
import io.oblevik.studio.app.user.out.port.GetUserListEvent
import io.oblevik.studio.app.user.out.port.GetUserListPort

class GetUserListUseCase(
    private val getUserListPort: GetUserListPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<GetUserListQuery, GetUserListResult> {

    override fun handle(input: GetUserListQuery): GetUserListResult {
        // Runs first, so the port is reached only after this check returns normally.
        authorizationFacade.checkGetUsersAccess()
        return GetUserListResult.from(getUserListPort.handle(GetUserListEvent()))
    }
}
