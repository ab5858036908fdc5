/*
 * Creates a flow only after an access check and business validation pass, then hands it to the
 * create port and reports SUCCESS. Validation gathers three inputs before running
 * CreateFlowValidator: whether a flow with the same code already exists, the results of checking
 * each write access tag cached for that code, and the decision-table output levels resolved for
 * the flow and its profile. If the validator reports an error, a FlowBusinessValidationException
 * is thrown, so the create port is never reached.
 */
package io.oblevik.studio.app.flow.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.decisiontables.out.port.GetCachedFlowAccessCategoriesEvent
import io.oblevik.studio.app.decisiontables.out.port.GetCachedFlowAccessCategoriesPort
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTableOutputLevelsPort
import io.oblevik.studio.app.flow.dto.CreateFlowCommand
import io.oblevik.studio.app.flow.dto.CreateFlowResult
import io.oblevik.studio.app.flow.out.port.CreateFlowEvent
import io.oblevik.studio.app.flow.out.port.CreateFlowPort
import io.oblevik.studio.app.flow.out.port.ExistFlowEvent
import io.oblevik.studio.app.flow.out.port.ExistFlowPort
import io.oblevik.studio.app.flow.usecase.validation.CreateFlowValidator
import io.oblevik.studio.app.flow.usecase.validation.DecisionTableOutputLevelsResolver
import io.oblevik.studio.app.flow.usecase.validation.FlowBusinessValidationException
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.security.port.out.CheckRightEvent
import io.oblevik.studio.app.security.port.out.CheckRightPort
import io.oblevik.studio.app.security.port.out.CheckRightResult

import java.util.Optional

class CreateFlowUseCase(
    private val createFlowPort: CreateFlowPort,
    private val authorizationFacade: AuthorizationFacade,
    private val existFlowPort: ExistFlowPort,
    private val getCachedFlowAccessCategoriesPort: GetCachedFlowAccessCategoriesPort,
    private val checkRightPort: CheckRightPort,
    private val getDecisionTableOutputLevelsPort: GetDecisionTableOutputLevelsPort,
) : UseCase<CreateFlowCommand, CreateFlowResult> {
    override fun handle(input: CreateFlowCommand): CreateFlowResult {
        // The access check runs first, so a caller without create rights fails before any lookup
        // or validation happens.
        authorizationFacade.checkCreateFlowAccess()

        val createFlowEvent = CreateFlowEvent.from(input, null)
        validate(createFlowEvent)
        createFlowPort.handle(createFlowEvent)

        return CreateFlowResult.SUCCESS
    }

    private fun validate(event: CreateFlowEvent) {

        val possibleExistingCode = getPossibleExistingCode(event)

        // The Optional only ever holds the flow's own code, so both branches yield the same code
        // whether or not the flow already exists.
        val checkRightCode = possibleExistingCode.orElseGet { event.flow.code }!!

        val checkedRights = getCheckedRights(checkRightCode)

        val outputLevels = DecisionTableOutputLevelsResolver.resolve(
            event.flow,
            event.profileCode,
            getDecisionTableOutputLevelsPort
        )

        // The validator receives the existence result as the Optional itself, so it can tell "code
        // already taken" apart from a new code.
        val validationResult =
            CreateFlowValidator(event.flow, checkedRights, possibleExistingCode, event.profileCode, outputLevels).validate()

        // Throwing here stops handle before createFlowPort is called, so nothing is written for an
        // invalid flow.
        if (validationResult.isError()) {
            throw FlowBusinessValidationException(validationResult)
        }
    }

    private fun getPossibleExistingCode(event: CreateFlowEvent): Optional<String> {
        // The Optional is present only when the exist port reports a flow with this code;
        // Optional.of throws NullPointerException if the code is null.
        return Optional.of(event.flow.code).filter { existFlowPort.handle(ExistFlowEvent(it)) }
    }

    /**
     * This returns null when the cache port returns null. Otherwise it returns one rights result
     * per write access tag, in tag order, and an empty list when there are no tags; the lazy
     * sequence is only evaluated by toList.
     */
    private fun getCheckedRights(code: String): List<CheckRightResult>? {
        val flowCategoriesResult = getCachedFlowAccessCategoriesPort.handle(GetCachedFlowAccessCategoriesEvent(code))

        return flowCategoriesResult
            ?.let { it.writeAccessControlTags
                .asSequence()
                .map { tag -> CheckRightEvent(tag) }
                .map(checkRightPort::hasRight) }
            ?.toList()
    }
}
