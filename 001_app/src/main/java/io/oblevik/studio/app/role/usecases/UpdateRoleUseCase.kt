/*
 * Updates a role by first running the update-access check, then building an UpdateRoleEvent that
 * carries the old code, new code, description and grants converted by
 * GrantAliaser.createOriginatedGrants. The event is passed to UpdateRolePort, and SUCCESS is
 * returned whenever handle finishes.
 */
package io.oblevik.studio.app.role.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.grant.GrantAliaser
import io.oblevik.studio.app.role.dto.UpdateRoleCommand
import io.oblevik.studio.app.role.dto.UpdateRoleResult
import io.oblevik.studio.app.role.out.port.UpdateRoleEvent
import io.oblevik.studio.app.role.out.port.UpdateRolePort
import io.oblevik.studio.app.security.AuthorizationFacade

class UpdateRoleUseCase(
    private val updateRolePort: UpdateRolePort,
    private val authorizationFacade: AuthorizationFacade
): UseCase<UpdateRoleCommand, UpdateRoleResult> {

    override fun handle(input: UpdateRoleCommand): UpdateRoleResult {
        // Runs before the event is built or sent to the port.
        authorizationFacade.checkUpdateRoleAccess()
        val event = createEvent(input)
        updateRolePort.handle(event)
        return UpdateRoleResult.SUCCESS
    }

    private fun createEvent(input: UpdateRoleCommand): UpdateRoleEvent {
        return UpdateRoleEvent(
            code = input.code,
            newCode = input.newCode,
            description = input.description,
            grants = GrantAliaser.createOriginatedGrants(input.grants)
        )
    }

}
