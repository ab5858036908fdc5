/*
 * Updates a flow under the profile code stored for it, not the one the caller sent. The flow is
 * fetched using the caller's code and profile. Its stored profile code replaces the command's, and
 * the access check, validation, update and tag write all use that code. Validation errors are
 * thrown before the update port is called, and tags are written only after the update.
 */
package io.oblevik.studio.app.flow.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTableOutputLevelsPort
import io.oblevik.studio.app.flow.dto.UpdateFlowCommand
import io.oblevik.studio.app.flow.dto.UpdateFlowResult
import io.oblevik.studio.app.flow.out.port.GetFlowEvent
import io.oblevik.studio.app.flow.out.port.GetFlowPort
import io.oblevik.studio.app.flow.out.port.UpdateFlowEvent
import io.oblevik.studio.app.flow.out.port.UpdateFlowPort
import io.oblevik.studio.app.flow.usecase.validation.DecisionTableOutputLevelsResolver
import io.oblevik.studio.app.flow.usecase.validation.FlowBusinessValidationException
import io.oblevik.studio.app.flow.usecase.validation.UpdateFlowValidator
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.tag.out.port.SetTagsEvent
import io.oblevik.studio.app.tag.out.port.SetTagsPort

class UpdateFlowUseCase(
    private val updateFlowPort: UpdateFlowPort,
    private val authorizationFacade: AuthorizationFacade,
    private val setTagsPort: SetTagsPort,
    private val getFlowPort: GetFlowPort,
    private val getDecisionTableOutputLevelsPort: GetDecisionTableOutputLevelsPort,
) : UseCase<UpdateFlowCommand, UpdateFlowResult> {
    override fun handle(input: UpdateFlowCommand): UpdateFlowResult {
        // The lookup uses the caller-supplied profile code; only the profileCode of the returned
        // flow is kept.
        val actualProfileCode = getFlowPort.handle(
            GetFlowEvent(
                input.flow.code,
                input.profileCode
            )
        ).profileCode
        val command = input.withProfileCode(actualProfileCode)
        authorizationFacade.checkUpdateFlowAccess(command.flow.code, command.profileCode)

        val flowEvent = mapToEvent(command)

        validate(flowEvent)

        updateFlowPort.handle(flowEvent)

        // Tags are set only after the update succeeded, under the flow's actual profile code.
        val setTagsEvent = setTagsEvent(command)

        setTagsPort.handle(setTagsEvent)

        return UpdateFlowResult.SUCCESS
    }

    /**
     * A null setTagsInAllVersions becomes false and null tags become an empty set, so a single
     * entry for this flow code is always sent.
     */
    private fun setTagsEvent(input: UpdateFlowCommand) = SetTagsEvent(
        SetTagsEvent.Type.FLOW,
        input.setTagsInAllVersions ?: false,
        input.profileCode,
        listOf(SetTagsEvent.SetTagElement(input.flow.code, input.flow.tags ?: emptySet()))
    )

    private fun mapToEvent(command: UpdateFlowCommand): UpdateFlowEvent {
        return UpdateFlowEvent.from(command)
    }

    /**
     * This throws on an error result; otherwise the chain ends in null and nothing happens.
     */
    private fun validate(event: UpdateFlowEvent) =
        UpdateFlowValidator(event, decisionTableOutputLevels(event)).validate()
            .takeIf { it.isError() }
            ?.let {
                throw FlowBusinessValidationException(it)
            }

    /**
     * The output levels are resolved with the event's profile code, which is the stored one after
     * the rewrite in handle.
     */
    private fun decisionTableOutputLevels(
        event: UpdateFlowEvent
    ) = DecisionTableOutputLevelsResolver.resolve(
        event.flow,
        event.profileCode,
        getDecisionTableOutputLevelsPort
    )
}
