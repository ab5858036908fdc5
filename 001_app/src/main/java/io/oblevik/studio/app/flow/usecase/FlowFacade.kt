/*
 * Declares the application's flow operations by extending FlowPort and redeclaring twelve of its
 * members with unchanged signatures, each taking one query or command and returning a result.
 * DefaultFlowFacade implements it and adds one more method that this interface does not declare.
 */
package io.oblevik.studio.app.flow.usecase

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
import io.oblevik.studio.app.flow.`in`.port.FlowPort

/**
 * A member redeclared here without a body is abstract in this interface even if FlowPort gave it a
 * default, so every implementer must define all twelve.
 */
interface FlowFacade : FlowPort {

    /**
     * Members whose names start with get take Query types; all the others take Command types,
     * including the two exports.
     */
    override fun getFlow(query: GetFlowQuery): GetFlowResult

    override fun getFlows(query: GetFlowsQuery): GetFlowsResult

    override fun createFlow(command: CreateFlowCommand): CreateFlowResult

    override fun updateFlow(command: UpdateFlowCommand): UpdateFlowResult

    override fun deleteFlows(command: DeleteFlowsCommand): DeleteFlowsResult

    override fun renameFlow(command: RenameFlowCommand): RenameFlowResult

    /**
     * Unlike the other members, this one returns a List of results rather than a single result
     * object.
     */
    override fun getFlowHistory(query: GetFlowHistoryQuery): List<GetFlowHistoryResult>

    override fun getHistoricalFlow(query: GetHistoricalFlowQuery): GetHistoricalFlowResult

    override fun restoreHistoricalFlow(command: RestoreHistoricalFlowCommand): RestoreHistoricalFlowResult

    override fun exportHistoricalFlow(command: ExportHistoricalFlowCommand): ExportHistoricalFlowResult

    override fun exportFlows(command: ExportFlowsCommand): ExportFlowsResult

    override fun importFlows(command: ImportFlowsCommand): ImportFlowsResult
}
