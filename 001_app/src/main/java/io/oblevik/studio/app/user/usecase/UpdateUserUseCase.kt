/*
 * Updates a user: checks update access, maps the command to an UpdateUserEvent with
 * UpdateUserEvent.from, passes it to the update port, then returns SUCCESS.
 */
package io.oblevik.studio.app.user.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.user.dto.UpdateUserCommand
import io.oblevik.studio.app.user.dto.UpdateUserResult
import io.oblevik.studio.app.user.out.port.UpdateUserEvent
import io.oblevik.studio.app.user.out.port.UpdateUserPort

class UpdateUserUseCase(
    private val updateUserPort: UpdateUserPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<UpdateUserCommand, UpdateUserResult> {

    override fun handle(input: UpdateUserCommand): UpdateUserResult {
        // Unlike deletion, this access check takes no login, and no status validation runs before
        // the port call.
        authorizationFacade.checkUpdateUserAccess()
        val event = UpdateUserEvent.from(input)

        updateUserPort.handle(event)

        return UpdateUserResult.SUCCESS
    }

}
