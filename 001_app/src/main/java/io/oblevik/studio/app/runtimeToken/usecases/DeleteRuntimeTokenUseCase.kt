/*
 * Deletes runtime tokens by first checking the caller's delete access, then converting the command
 * to an event for the delete port. SUCCESS is returned once the port call returns.
 */
package io.oblevik.studio.app.runtimeToken.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.runtimeToken.dto.DeleteRuntimeTokenListCommand
import io.oblevik.studio.app.runtimeToken.dto.DeleteRuntimeTokenListResult
import io.oblevik.studio.app.runtimeToken.out.port.DeleteRuntimeTokenPort
import io.oblevik.studio.app.security.AuthorizationFacade

class DeleteRuntimeTokenUseCase(
    private val deleteRuntimeTokenPort: DeleteRuntimeTokenPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<DeleteRuntimeTokenListCommand, DeleteRuntimeTokenListResult> {

    override fun handle(input: DeleteRuntimeTokenListCommand): DeleteRuntimeTokenListResult {
        // The check comes before the port call, so a rejected caller never reaches deletion.
        // Unlike creation, no secret-key check is made.
        authorizationFacade.checkDeleteRuntimeTokensAccess()

        deleteRuntimeTokenPort.handle(input.toEvent())
        return DeleteRuntimeTokenListResult.SUCCESS
    }
}
