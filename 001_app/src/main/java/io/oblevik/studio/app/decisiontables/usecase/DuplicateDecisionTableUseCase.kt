/*
 * Duplicates a decision table into a profile chosen by the code itself. handle first resolves the
 * target profile through GetDecisionTablePort, then runs the access check and business validation.
 * Only after that does it send the duplicate event to DuplicateDecisionTablePort. A failed
 * validation throws before that port is called.
 */
package io.oblevik.studio.app.decisiontables.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.decisiontables.dto.DuplicateDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.DuplicateDecisionTableResult
import io.oblevik.studio.app.decisiontables.out.port.DuplicateDecisionTableEvent
import io.oblevik.studio.app.decisiontables.out.port.DuplicateDecisionTablePort
import io.oblevik.studio.app.decisiontables.out.port.ExistDecisionTableEvent
import io.oblevik.studio.app.decisiontables.out.port.ExistDecisionTablePort
import io.oblevik.studio.app.decisiontables.out.port.GetCachedDecisionTableAccessTagsEvent
import io.oblevik.studio.app.decisiontables.out.port.GetCachedDecisionTableAccessTagsPort
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTableEvent
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTablePort
import io.oblevik.studio.app.decisiontables.usecase.validation.DecisionTableBusinessValidationException
import io.oblevik.studio.app.decisiontables.usecase.validation.DuplicateDecisionTableValidator
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.security.port.out.CheckRightEvent
import io.oblevik.studio.app.security.port.out.CheckRightPort
import io.oblevik.studio.app.security.port.out.CheckRightResult

import java.util.Optional

class DuplicateDecisionTableUseCase(
    private val duplicateDecisionTablePort: DuplicateDecisionTablePort,
    private val authorizationFacade: AuthorizationFacade,
    private val getCachedDecisionTableAccessTagsPort: GetCachedDecisionTableAccessTagsPort,
    private val checkRightPort: CheckRightPort,
    private val existDecisionTablePort: ExistDecisionTablePort,
    private val getDecisionTablePort: GetDecisionTablePort,
) : UseCase<DuplicateDecisionTableCommand, DuplicateDecisionTableResult> {

    /**
     * The target profile must be known first, because the access check and the event both take it,
     * so the copy lands in the resolved profile. Returns SUCCESS whenever no step throws.
     */
    override fun handle(input: DuplicateDecisionTableCommand): DuplicateDecisionTableResult {
        val targetProfileCode = targetProfileCode(input)

        authorizationFacade.checkDuplicateDecisionTableAccess(input.originCode, targetProfileCode)
        validate(input)

        val event = DuplicateDecisionTableEvent.from(input, targetProfileCode)

        duplicateDecisionTablePort.handle(event)

        return DuplicateDecisionTableResult.SUCCESS
    }

    // An alias is duplicated into the profile of its master table
    private fun targetProfileCode(input: DuplicateDecisionTableCommand): String {
        // Both lookups use the caller's profileCode. Only the master's own profileCode can change
        // the result.
        val original = getDecisionTablePort.handle(GetDecisionTableEvent(input.originCode, input.profileCode))

        val masterName = original.masterName

        // Example: an alias in profile A whose master sits in profile B is duplicated into B. An
        // alias without a masterName, or any non-alias, stays in the command's profile.
        return if (original.alias && masterName != null) {
            getDecisionTablePort.handle(GetDecisionTableEvent(masterName, input.profileCode)).profileCode
        } else {
            input.profileCode
        }
    }

    private fun validate(command: DuplicateDecisionTableCommand) {
        val possibleExisting = getPossibleExisting(command)
        // When a table with the new code already exists, rights are checked against the code the
        // existence port returned, not the requested one.
        val checkRightCode = if (possibleExisting.isPresent) {
            possibleExisting.get()
        } else {
            command.code
        }
        // Is null when no access tags are cached for that code. The validator receives that null
        // as it is.
        val checkedRights = getCheckedRights(checkRightCode)

        val validationResult = DuplicateDecisionTableValidator(command, checkedRights, possibleExisting).validate()

        // An error result becomes a DecisionTableBusinessValidationException, which stops handle
        // before the duplicate port runs.
        if (validationResult.isError) {
            throw DecisionTableBusinessValidationException(validationResult)
        }
    }

    /**
     * Gives one CheckRightPort result per write access-control tag, in tag order. It returns null
     * when the cache has no entry and an empty list when there are no write tags.
     */
    private fun getCheckedRights(code: String): List<CheckRightResult>? {
        return getCachedDecisionTableAccessTagsPort.handle(GetCachedDecisionTableAccessTagsEvent(code))
            ?.let {
                it.writeAccessControlTags
                    .asSequence()
                    .map { tag -> CheckRightEvent(tag) }
                    .map(checkRightPort::hasRight)
                    .toList()
            }
    }

    /**
     * Only the command's new code is checked. The profile is not part of the lookup.
     */
    private fun getPossibleExisting(command: DuplicateDecisionTableCommand): Optional<String> {
        return existDecisionTablePort.handle(ExistDecisionTableEvent(command.code))
    }
}
