/*
 * Updates a decision table's matrix in a fixed order: access is checked for the table and profile,
 * the table is loaded through a port, and the command is validated against that table. Only then
 * is an update event built from both and sent to the update port. A failed validation throws
 * BusinessValidationException, so the update port is never called.
 */
package io.oblevik.studio.app.matrix.usecase

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTableEvent
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTablePort
import io.oblevik.studio.app.matrix.dto.UpdateMatrixCommand
import io.oblevik.studio.app.matrix.dto.UpdateMatrixResult
import io.oblevik.studio.app.matrix.out.port.UpdateMatrixPort
import io.oblevik.studio.app.matrix.usecase.validator.UpdateMatrixValidator
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.validation.BusinessValidationException
import io.oblevik.studio.domain.decisiontables.DecisionTable

class UpdateMatrixUseCase(
    private val getDecisionTablePort: GetDecisionTablePort,
    private val updateMatrixPort: UpdateMatrixPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<UpdateMatrixCommand, UpdateMatrixResult> {

    override fun handle(input: UpdateMatrixCommand): UpdateMatrixResult {
        authorizationFacade.checkUpdateMatrixAccess(input.decisionTableCode, input.profileCode)
        val event = GetDecisionTableEvent(input.decisionTableCode, input.profileCode)
        val table = getDecisionTablePort.handle(event)
        // Validation needs the loaded table, so it has to run after the read and before the update
        // event is built.
        validate(input, table)
        val updateEvent = UpdateMatrixEvent.from(input, table)
        updateMatrixPort.handle(updateEvent)
        // This method itself returns only SUCCESS; failed validation leaves by exception instead.
        return UpdateMatrixResult(status = Status.SUCCESS)
    }

    private fun validate(input: UpdateMatrixCommand, decisionTable: DecisionTable) {
        // A validator is built per call from the command and the table, and it collects results
        // rather than stopping at the first one.
        val validationResult = UpdateMatrixValidator(input, decisionTable).validate()
        if (validationResult.isError()) {
            throw BusinessValidationException(validationResult)
        }
    }
}
