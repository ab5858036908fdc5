/*
 * Restores a decision table to a historical state identified by an event id, after checking that
 * the profile may do so for that table code. The access check and the port call run inside one
 * transaction, and success is returned only if neither throws.
 */
package io.oblevik.studio.app.decisiontables.usecase

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.decisiontables.dto.RestoreHistoricalDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.RestoreHistoricalDecisionTableResult
import io.oblevik.studio.app.decisiontables.out.port.RestoreHistoricalDecisionTableEvent
import io.oblevik.studio.app.decisiontables.out.port.RestoreHistoricalDecisionTablePort
import io.oblevik.studio.app.security.AuthorizationFacade

import jakarta.transaction.Transactional

open class RestoreHistoricalDecisionTableUseCase(
    private val authorizationFacade: AuthorizationFacade,
    private val restoreHistoricalDecisionTablePort: RestoreHistoricalDecisionTablePort
) : UseCase<RestoreHistoricalDecisionTableCommand, RestoreHistoricalDecisionTableResult> {

    @Transactional
    override fun handle(input: RestoreHistoricalDecisionTableCommand): RestoreHistoricalDecisionTableResult {
        authorizationFacade.checkRestoreHistoricalDecisionTableAccess(input.code, input.profileCode)
        // Forwards the command's code, event id and profile code unchanged, and leaves how the
        // historical state is rebuilt to the port.
        restoreHistoricalDecisionTablePort.handle(
            RestoreHistoricalDecisionTableEvent(input.code, input.eventId, input.profileCode)
        )
        return RestoreHistoricalDecisionTableResult(Status.SUCCESS)
    }

}
