/*
 * Updates a decision table, then rewrites its external source and sets its tags, all inside one
 * transaction. `handle` checks access, then validates in two stages: tag rules run on the raw
 * command, then table rules run on the mapped domain object against the user-defined type codes
 * the dictionary facade returns for the profile. Only after both stages pass are the table update,
 * the external-source rewrite and the tag write issued, in that order.
 */
package io.oblevik.studio.app.decisiontables.usecase

import io.oblevik.studio.app.common.DecisionTableCommandMapper
import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.decisiontables.dto.UpdateDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.UpdateDecisionTableResult
import io.oblevik.studio.app.decisiontables.out.port.UpdateDecisionTableEvent
import io.oblevik.studio.app.decisiontables.out.port.UpdateDecisionTablePort
import io.oblevik.studio.app.decisiontables.out.port.UpdatedLevelCodeSupplier
import io.oblevik.studio.app.decisiontables.usecase.validation.DecisionTableBusinessValidationException
import io.oblevik.studio.app.decisiontables.usecase.validation.UpdateDecisionTableTagsValidator
import io.oblevik.studio.app.decisiontables.usecase.validation.UpdateDecisionTableValidationContext
import io.oblevik.studio.app.decisiontables.usecase.validation.UpdateDecisionTableValidator
import io.oblevik.studio.app.dictionary.InfoFacade
import io.oblevik.studio.app.dictionary.dto.GetDecisionTableDictionariesQuery
import io.oblevik.studio.app.externalsource.out.port.GetExternalSourceEvent
import io.oblevik.studio.app.externalsource.out.port.GetExternalSourcePort
import io.oblevik.studio.app.externalsource.out.port.UpdateExternalSourceEvent
import io.oblevik.studio.app.externalsource.out.port.UpdateExternalSourcePort
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.tag.out.port.SetTagsEvent
import io.oblevik.studio.app.tag.out.port.SetTagsPort
import io.oblevik.studio.app.validation.BusinessValidationException
import io.oblevik.studio.domain.decisiontables.ExternalSource

import jakarta.transaction.Transactional

class UpdateDecisionTableUseCase(
    private val updateDecisionTablePort: UpdateDecisionTablePort,
    private val authorizationFacade: AuthorizationFacade,
    private val setTagsPort: SetTagsPort,
    private val getExternalSourcePort: GetExternalSourcePort,
    private val updateExternalSourcePort: UpdateExternalSourcePort,
    private val infoFacade: InfoFacade,
) : UseCase<UpdateDecisionTableCommand, UpdateDecisionTableResult> {

    @Transactional
    override fun handle(input: UpdateDecisionTableCommand): UpdateDecisionTableResult {
        authorizationFacade.checkUpdateDecisionTableAccess(input.decisionTable.code, input.profileCode)
        validate(input)

        updateDecisionTablePort.handle(
            UpdateDecisionTableEvent.from(input, UpdatedLevelCodeSupplier.from(input.decisionTable))
        )
        clearAutoRefreshInExternalSourceWhenNonMemory(input)
        setTagsPort.handle(input.setTagsEvent())
        return UpdateDecisionTableResult.SUCCESS
    }

    /**
     * A null `setTagsInAllVersions` is treated as false and null tags are sent as an empty set.
     * The event always carries exactly one element, for this table's code.
     */
    private fun UpdateDecisionTableCommand.setTagsEvent() = SetTagsEvent(
        SetTagsEvent.Type.DECISION_TABLE,
        setTagsInAllVersions ?: false,
        profileCode,
        listOf(SetTagsEvent.SetTagElement(decisionTable.code, decisionTable.tags ?: emptySet()))
    )

    private fun validate(command: UpdateDecisionTableCommand) {

        // Tag validation fails with the general `BusinessValidationException`, while the later
        // table validation throws the decision-table-specific type, so the two stages fail with
        // different exception types.
        val validationResult = UpdateDecisionTableTagsValidator(command).validate()
        if (validationResult.isError) {
            throw BusinessValidationException(validationResult)
        }

        val decisionTable = DecisionTableCommandMapper.map(command.decisionTable)

        // Only the codes of the profile's user-defined types are kept, collected into a set for
        // the validator.
        val userDefinedTypesFromServices = infoFacade.getDecisionTableDictionaries(
            GetDecisionTableDictionariesQuery(command.profileCode)
        ).userDefinedTypes
            .map { it.code }
            .toSet()

        val result = UpdateDecisionTableValidator(
            UpdateDecisionTableValidationContext(decisionTable, userDefinedTypesFromServices)
        ).validate()

        if (result.isError) {
            throw DecisionTableBusinessValidationException(result)
        }
    }

    private fun clearAutoRefreshInExternalSourceWhenNonMemory(command: UpdateDecisionTableCommand) {
        // Acts only when the table is external and not in memory. With externalSource=true and
        // inMemory=false the source is rewritten, while inMemory=true or externalSource=false
        // leaves it untouched.
        if (command.decisionTable.externalSource && !command.decisionTable.inMemory) {
            with(
                getExternalSourcePort.handle(
                    GetExternalSourceEvent(command.decisionTable.code, command.profileCode)
                )
            ) {
                // Copies the stored in-memory query, non-memory query and datasource, and sets the
                // last two constructor arguments to false and null, so only those two values
                // differ from the stored source on write-back.
                val source = ExternalSource(
                    inMemoryQuery,
                    nonMemoryQuery,
                    datasource,
                    false,
                    null
                )
                updateExternalSourcePort.handle(
                    UpdateExternalSourceEvent(command.decisionTable.code, command.profileCode, source)
                )
            }
        }
    }
}
