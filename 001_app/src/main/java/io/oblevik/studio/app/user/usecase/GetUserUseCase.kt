/*
 * Loads one user by login. After the access check, it sends the query's login to the user port and
 * converts the answer through the result's factory.
 */
package io.oblevik.studio.app.user.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.user.dto.GetUserQuery
import io.oblevik.studio.app.user.dto.GetUserResult
import io.oblevik.studio.app.user.out.port.GetUserEvent
import io.oblevik.studio.app.user.out.port.GetUserPort

class GetUserUseCase(
    private val getUserPort: GetUserPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<GetUserQuery, GetUserResult> {

    override fun handle(input: GetUserQuery): GetUserResult {
        // Runs first, so the port is reached only after this check returns normally.
        authorizationFacade.checkGetUserAccess()
        return GetUserResult.from(getUserPort.handle(GetUserEvent(input.userLogin)))
    }
}
