/*
 * Implements FlowFacade by passing each flow operation to its own injected use case and returning
 * that use case's result unchanged. The class keeps no state beyond these thirteen use case
 * references. It does no checks, mapping or error handling of its own, so any exception a use case
 * throws reaches the caller as is. Access checks, where present, live inside the use cases, as the
 * delete and history ones show.
 */
package io.oblevik.studio.app.flow.usecase

import io.oblevik.studio.app.flow.dto.CheckFlowsHaveDomainActionsQuery
import io.oblevik.studio.app.flow.dto.CreateFlowCommand
import io.oblevik.studio.app.flow.dto.CreateFlowResult
import io.oblevik.studio.app.flow.dto.DeleteFlowsCommand
import io.oblevik.studio.app.flow.dto.DeleteFlowsResult
import io.oblevik.studio.app.flow.dto.ExportFlowsCommand
import io.oblevik.studio.app.flow.dto.ExportFlowsResult
import io.oblevik.studio.app.flow.dto.ExportHistoricalFlowCommand
import io.oblevik.studio.app.flow.dto.ExportHistoricalFlowResult
import io.oblevik.studio.app.flow.dto.GetFlowHistoryQuery
import io.oblevik.studio.app.flow.dto.GetFlowHistoryResult
import io.oblevik.studio.app.flow.dto.GetFlowQuery
import io.oblevik.studio.app.flow.dto.GetFlowResult
import io.oblevik.studio.app.flow.dto.GetFlowsQuery
import io.oblevik.studio.app.flow.dto.GetFlowsResult
import io.oblevik.studio.app.flow.dto.GetHistoricalFlowQuery
import io.oblevik.studio.app.flow.dto.GetHistoricalFlowResult
import io.oblevik.studio.app.flow.dto.ImportFlowsCommand
import io.oblevik.studio.app.flow.dto.ImportFlowsResult
import io.oblevik.studio.app.flow.dto.RenameFlowCommand
import io.oblevik.studio.app.flow.dto.RenameFlowResult
import io.oblevik.studio.app.flow.dto.RestoreHistoricalFlowCommand
import io.oblevik.studio.app.flow.dto.RestoreHistoricalFlowResult
import io.oblevik.studio.app.flow.dto.UpdateFlowCommand
import io.oblevik.studio.app.flow.dto.UpdateFlowResult
import io.oblevik.studio.app.flow.usecase.export.ExportFlowsUseCase
import io.oblevik.studio.app.flow.usecase.export.ExportHistoricalFlowUseCase
import io.oblevik.studio.app.flow.usecase.import_.ImportFlowsUseCase

/**
 * Every collaborator is a constructor parameter with no default, so the wiring code must supply
 * all thirteen use cases.
 */
class DefaultFlowFacade(
    private val getFlowUseCase: GetFlowUseCase,
    private val getFlowsUseCase: GetFlowsUseCase,
    private val createFlowUseCase: CreateFlowUseCase,
    private val updateFlowUseCase: UpdateFlowUseCase,
    private val deleteFlowsUseCase: DeleteFlowsUseCase,
    private val renameFlowUseCase: RenameFlowUseCase,
    private val getFlowHistoryUseCase: GetFlowHistoryUseCase,
    private val getHistoricalFlowUseCase: GetHistoricalFlowUseCase,
    private val restoreHistoricalFlowUseCase: RestoreHistoricalFlowUseCase,
    private val exportHistoricalFlowUseCase: ExportHistoricalFlowUseCase,
    private val exportFlowsUseCase: ExportFlowsUseCase,
    private val importFlowsUseCase: ImportFlowsUseCase,
    private val checkFlowsHaveDomainActionsUseCase: CheckFlowsHaveDomainActionsUseCase
) : FlowFacade {

    /**
     * Each method below has the same shape: one call to handle on the matching use case with the
     * argument untouched. To change behaviour, change the use case, not this class.
     */
    override fun getFlow(query: GetFlowQuery): GetFlowResult {
        return getFlowUseCase.handle(query)
    }

    override fun getFlows(query: GetFlowsQuery): GetFlowsResult {
        return getFlowsUseCase.handle(query)
    }

    override fun createFlow(command: CreateFlowCommand): CreateFlowResult {
        return createFlowUseCase.handle(command)
    }

    override fun updateFlow(command: UpdateFlowCommand): UpdateFlowResult {
        return updateFlowUseCase.handle(command)
    }

    override fun deleteFlows(command: DeleteFlowsCommand): DeleteFlowsResult {
        return deleteFlowsUseCase.handle(command)
    }

    override fun renameFlow(command: RenameFlowCommand): RenameFlowResult {
        return renameFlowUseCase.handle(command)
    }

    /**
     * The list is passed through exactly as the use case built it; this method neither sorts,
     * filters nor copies it.
     */
    override fun getFlowHistory(query: GetFlowHistoryQuery): List<GetFlowHistoryResult> {
        return getFlowHistoryUseCase.handle(query)
    }

    override fun getHistoricalFlow(query: GetHistoricalFlowQuery): GetHistoricalFlowResult {
        return getHistoricalFlowUseCase.handle(query)
    }

    override fun restoreHistoricalFlow(command: RestoreHistoricalFlowCommand): RestoreHistoricalFlowResult {
        return restoreHistoricalFlowUseCase.handle(command)
    }

    override fun exportHistoricalFlow(command: ExportHistoricalFlowCommand): ExportHistoricalFlowResult {
        return exportHistoricalFlowUseCase.handle(command)
    }

    override fun exportFlows(command: ExportFlowsCommand): ExportFlowsResult {
        return exportFlowsUseCase.handle(command)
    }

    override fun importFlows(command: ImportFlowsCommand): ImportFlowsResult {
        return importFlowsUseCase.handle(command)
    }

    /**
     * FlowFacade does not declare this method, so it has no override modifier. It can only be
     * reached through a reference typed as DefaultFlowFacade, not through FlowFacade or FlowPort.
     * The use case's Boolean is returned as is.
     */
    fun checkFlowsHaveDomainActions(query: CheckFlowsHaveDomainActionsQuery): Boolean {
        return checkFlowsHaveDomainActionsUseCase.handle(query)
    }
}
