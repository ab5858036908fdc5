/*
 * Deletes flows after an access check. The command's codes and profile code go to the
 * authorization facade first. The command is then turned into an event for the delete port, and an
 * empty result is returned.
 */
package io.oblevik.studio.app.flow.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.flow.dto.DeleteFlowsCommand
import io.oblevik.studio.app.flow.dto.DeleteFlowsResult
import io.oblevik.studio.app.flow.out.port.DeleteFlowsPort
import io.oblevik.studio.app.security.AuthorizationFacade

class DeleteFlowsUseCase(
    private val deleteFlowsPort: DeleteFlowsPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<DeleteFlowsCommand, DeleteFlowsResult> {

    override fun handle(input: DeleteFlowsCommand): DeleteFlowsResult {
        // Codes are deduplicated for the check only, so [a, a, b] is checked as {a, b}. If the
        // check throws, the port is never called.
        authorizationFacade.checkDeleteFlowsAccess(input.codes.toSet(), input.profileCode)
        input.toEvent()
            .also(deleteFlowsPort::handle)
        return DeleteFlowsResult()
    }
}
