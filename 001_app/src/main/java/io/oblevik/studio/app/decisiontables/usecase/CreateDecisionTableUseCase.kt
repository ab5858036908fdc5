/*
 * Creates a decision table. handle first resolves the target profile, which for an alias is its
 * master's profile, and rewrites the command with it. It then checks create access, maps the
 * command to a domain table and validates it. The create event reaches the port only after
 * validation passes. The validation context gathers the master table, whether the code already
 * exists in any profile, write-right checks on the cached access tags, and the codes of the
 * profile's user-defined types. A failed validation throws before anything is written.
 */
package io.oblevik.studio.app.decisiontables.usecase

import io.oblevik.studio.app.common.DecisionTableCommandMapper
import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.decisiontables.dto.CreateDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.CreateDecisionTableResult
import io.oblevik.studio.app.decisiontables.out.port.CreateDecisionTableEvent
import io.oblevik.studio.app.decisiontables.out.port.CreateDecisionTablePort
import io.oblevik.studio.app.decisiontables.out.port.ExistDecisionTableEvent
import io.oblevik.studio.app.decisiontables.out.port.ExistDecisionTablePort
import io.oblevik.studio.app.decisiontables.out.port.GetCachedDecisionTableAccessTagsEvent
import io.oblevik.studio.app.decisiontables.out.port.GetCachedDecisionTableAccessTagsPort
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTableEvent
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTablePort
import io.oblevik.studio.app.decisiontables.usecase.validation.CreateDecisionTableValidationContext
import io.oblevik.studio.app.decisiontables.usecase.validation.CreateDecisionTableValidator
import io.oblevik.studio.app.decisiontables.usecase.validation.DecisionTableBusinessValidationException
import io.oblevik.studio.app.dictionary.InfoFacade
import io.oblevik.studio.app.dictionary.dto.GetDecisionTableDictionariesQuery
import io.oblevik.studio.app.dictionary.dto.UserDefinedTypeResult
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.security.port.out.CheckRightPort
import io.oblevik.studio.app.security.port.out.CheckRightResult
import io.oblevik.studio.domain.decisiontables.DecisionTable

class CreateDecisionTableUseCase(
    private val createDecisionTablePort: CreateDecisionTablePort,
    private val authorizationFacade: AuthorizationFacade,
    private val existDecisionTablePort: ExistDecisionTablePort,
    private val getDecisionTablePort: GetDecisionTablePort,
    private val getCachedDecisionTableAccessTagsPort: GetCachedDecisionTableAccessTagsPort,
    private val checkRightPort: CheckRightPort,
    private val infoFacade: InfoFacade
) : UseCase<CreateDecisionTableCommand, CreateDecisionTableResult> {

    override fun handle(input: CreateDecisionTableCommand): CreateDecisionTableResult {
        // The profile is resolved first, so the mapped table, the validation and the event sent to
        // the port all use the same profile code.
        val command = withProfileCode(input, targetProfileCode(input))

        // The return value is ignored here, so this call can only stop creation by throwing.
        authorizationFacade.checkCreateDecisionTableAccess()

        val table = DecisionTableCommandMapper.map(command.decisionTable)

        // command.profileCode is already the resolved target profile, so the master table and
        // user-defined types are looked up there.
        validate(table, command.profileCode)

        // Built from the rewritten command rather than the original input, so the stored table
        // carries the resolved profile.
        val event = CreateDecisionTableEvent.from(command)
        createDecisionTablePort.handle(event)

        return CreateDecisionTableResult.SUCCESS
    }

    // An alias is created in the profile of its master table
    private fun targetProfileCode(input: CreateDecisionTableCommand): String {
        val masterName = input.decisionTable.masterName
        // Both the alias flag and a non-null masterName are required. The master is looked up in
        // the input profile, and its own profileCode is used: an alias requested in "B" whose
        // master reports "A" is created in "A".
        return if (input.decisionTable.alias && masterName != null)
            getDecisionTable(masterName, input.profileCode).profileCode
        else
            input.profileCode
    }

    /**
     * Sets the profile on both the nested table and the outer command, so later steps never see
     * two different profiles.
     */
    private fun withProfileCode(command: CreateDecisionTableCommand, profileCode: String) =
        command.copy(
            decisionTable = command.decisionTable.copy(profileCode = profileCode),
            profileCode = profileCode
        )

    private fun validate(decisionTable: DecisionTable, profileCode: String) {
        val validationContext = createValidationContext(decisionTable, profileCode)
        val result = CreateDecisionTableValidator(validationContext).validate()
        if (result.isError()) throw DecisionTableBusinessValidationException(result)
    }

    private fun createValidationContext(
        decisionTable: DecisionTable, profileCode: String
    ): CreateDecisionTableValidationContext {
        // For an alias this fetches the master a second time, now using the resolved profile
        // instead of the input profile.
        val masterDecisionTable = masterDecisionTable(decisionTable, profileCode)
        val possibleExistingCode = existInAnyProfile(decisionTable)
        // Rights are checked against the existing table's code when the code is already taken in
        // some profile, and otherwise against the new code.
        val checkRightsCode = if (possibleExistingCode.isPresent) possibleExistingCode.get() else decisionTable.code
        val checkedRights = getCheckedRights(checkRightsCode)
        val userDefinedTypes = getUserDefinedTypes(profileCode)

        return CreateDecisionTableValidationContext.from(
            decisionTable, userDefinedTypes, masterDecisionTable, checkedRights, possibleExistingCode
        )
    }

    /**
     * Only the type codes reach validation, and duplicate codes collapse into one entry of the
     * set.
     */
    private fun getUserDefinedTypes(profileCode: String) = infoFacade.getDecisionTableDictionaries(
        GetDecisionTableDictionariesQuery(profileCode)
    )
        .userDefinedTypes
        .map(UserDefinedTypeResult::code)
        .toSet()

    private fun getCheckedRights(code: String): List<CheckRightResult>? {
        val result = getCachedDecisionTableAccessTagsPort.handle(GetCachedDecisionTableAccessTagsEvent(code))
        // Gives null when no cached tags exist for the code. Otherwise it gives one result per
        // write access tag, in tag order, so a table with no write tags yields an empty list.
        return result?.let {
            result.writeAccessControlTags
                .asSequence()
                .map(::accessTagMapper)
                .map(checkRightPort::hasRight)
                .toList()
        }
    }

    private fun masterDecisionTable(decisionTable: DecisionTable, profileCode: String): DecisionTable? {
        // Non-aliases, and aliases without a masterName, get null, which the validation context
        // receives as having no master.
        return if (decisionTable.alias && decisionTable.masterName != null)
            getDecisionTable(decisionTable.masterName!!, profileCode)
        else
            null
    }

    private fun getDecisionTable(code: String, profileCode: String) = getDecisionTablePort.handle(
        GetDecisionTableEvent(code, profileCode)
    )

    /**
     * The lookup takes only the code, with no profile, so a match in any profile counts as
     * existing.
     */
    private fun existInAnyProfile(decisionTable: DecisionTable) =
        existDecisionTablePort.handle(ExistDecisionTableEvent(decisionTable.code))
}
