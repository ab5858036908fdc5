/*
 * Renames a decision table after an access check and business validation, then hands the rename to
 * an outbound port. The command's `oldCode` drives the access check. Validation combines two
 * lookups: whether a table matching `code` and `oldCode` already exists, and whether the caller
 * holds each write access tag cached for `code`. Any validation error is thrown before the rename
 * port is called.
 */
package io.oblevik.studio.app.decisiontables.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.decisiontables.dto.RenameDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.RenameDecisionTableResult
import io.oblevik.studio.app.decisiontables.out.port.ExistDecisionTableEvent
import io.oblevik.studio.app.decisiontables.out.port.ExistDecisionTablePort
import io.oblevik.studio.app.decisiontables.out.port.GetCachedDecisionTableAccessTagsEvent
import io.oblevik.studio.app.decisiontables.out.port.GetCachedDecisionTableAccessTagsPort
import io.oblevik.studio.app.decisiontables.out.port.RenameDecisionTableEvent
import io.oblevik.studio.app.decisiontables.out.port.RenameDecisionTablePort
import io.oblevik.studio.app.decisiontables.usecase.validation.DecisionTableBusinessValidationException
import io.oblevik.studio.app.decisiontables.usecase.validation.RenameDecisionTableValidator
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.security.port.out.CheckRightEvent
import io.oblevik.studio.app.security.port.out.CheckRightPort
import io.oblevik.studio.app.security.port.out.CheckRightResult

import java.util.Optional

class RenameDecisionTableUseCase(
    private val renameDecisionTablePort: RenameDecisionTablePort,
    private val authorizationFacade: AuthorizationFacade,
    private val getCachedDecisionTableAccessTagsPort: GetCachedDecisionTableAccessTagsPort,
    private val checkRightPort: CheckRightPort,
    private val existDecisionTablePort: ExistDecisionTablePort
) : UseCase<RenameDecisionTableCommand, RenameDecisionTableResult> {
    override fun handle(input: RenameDecisionTableCommand): RenameDecisionTableResult {
        authorizationFacade.checkRenameDecisionTableAccess(input.oldCode, input.profileCode)

        validate(input)

        renameDecisionTablePort.handle(RenameDecisionTableEvent.from(input))
        return RenameDecisionTableResult.SUCCESS
    }

    private fun validate(command: RenameDecisionTableCommand) {
        // Both lookups finish before the validator is built, and the validator gets their raw
        // results and decides what counts as an error.
        val possibleExistingCode = getPossibleExistingCode(command)
        val checkedRights = getCheckedRights(command.code)

        val validationResult = RenameDecisionTableValidator(command, checkedRights, possibleExistingCode).validate()
        if (validationResult.isError) {
            throw DecisionTableBusinessValidationException(validationResult)
        }
    }

    /**
     * Passes both the new `code` and `oldCode` to the port, and an empty Optional goes to the
     * validator unchanged.
     */
    private fun getPossibleExistingCode(command: RenameDecisionTableCommand): Optional<String> =
        existDecisionTablePort.handle(ExistDecisionTableEvent(command.code, command.oldCode))

    /**
     * Yields null when the port finds no cached entry or that entry has no write tags, and an
     * empty list when the tag collection is empty. Otherwise it yields one right-check result per
     * tag, in tag order, so two tags give a two-element list.
     */
    private fun getCheckedRights(code: String?): List<CheckRightResult>? =
        getCachedDecisionTableAccessTagsPort.handle(GetCachedDecisionTableAccessTagsEvent(code))
            ?.writeAccessControlTags
            ?.asSequence()
            ?.map { CheckRightEvent(it) }
            ?.map { checkRightPort.hasRight(it) }
            ?.toList()
}
