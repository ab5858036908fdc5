/*
 * Renames a flow from oldCode to newCode. The access check runs first. The new code is then
 * validated against whether a flow with that code already exists. Only a valid command is turned
 * into an event for the rename port, and success is reported as the fixed SUCCESS value.
 */
package io.oblevik.studio.app.flow.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.flow.dto.RenameFlowCommand
import io.oblevik.studio.app.flow.dto.RenameFlowResult
import io.oblevik.studio.app.flow.out.port.ExistFlowEvent
import io.oblevik.studio.app.flow.out.port.ExistFlowPort
import io.oblevik.studio.app.flow.out.port.RenameFlowPort
import io.oblevik.studio.app.flow.usecase.validation.FlowBusinessValidationException
import io.oblevik.studio.app.flow.usecase.validation.RenameFlowValidator
import io.oblevik.studio.app.security.AuthorizationFacade

class RenameFlowUseCase(
    private val renameFlowPort: RenameFlowPort,
    private val authorizationFacade: AuthorizationFacade,
    private val existFlowPort: ExistFlowPort
) : UseCase<RenameFlowCommand, RenameFlowResult> {

    override fun handle(input: RenameFlowCommand): RenameFlowResult {
        authorizationFacade.checkRenameFlowAccess(input.oldCode, input.newCode, input.profileCode)
        validate(input)
        val event = input.toEvent()
        renameFlowPort.handle(event)
        return RenameFlowResult.SUCCESS
    }

    private fun validate(command: RenameFlowCommand) {
        // Existence is looked up for newCode only. The validator receives that flag together with
        // the code and decides whether the result is an error.
        val exist = existFlowPort.handle(ExistFlowEvent(command.newCode))
        val result = RenameFlowValidator(command.newCode, exist).validate()
        if (result.isError()) {
            throw FlowBusinessValidationException(result)
        }
    }

}
