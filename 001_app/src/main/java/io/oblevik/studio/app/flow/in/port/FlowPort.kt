/*
 * Declares the flow operations as one interface. Each method takes a single query or command
 * object and returns a matching result type, so callers depend only on these data types and never
 * on an implementation. Reads, writes, history and bulk import or export all share this
 * one-argument shape.
 */
package io.oblevik.studio.app.flow.`in`.port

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

interface FlowPort {
    /**
     * Looks up one flow, with what identifies it carried inside the query.
     */
    fun getFlow(query: GetFlowQuery): GetFlowResult
    /**
     * Takes a query and returns a single result object rather than a list, so any paging or totals
     * travel inside GetFlowsResult.
     */
    fun getFlows(query: GetFlowsQuery): GetFlowsResult
    fun createFlow(command: CreateFlowCommand): CreateFlowResult
    fun updateFlow(command: UpdateFlowCommand): UpdateFlowResult

    /**
     * Plural by contract: one command may name several flows, answered by one result.
     */
    fun deleteFlows(command: DeleteFlowsCommand): DeleteFlowsResult

    fun renameFlow(command: RenameFlowCommand): RenameFlowResult

    /**
     * The only method returning a List. A caller must therefore be ready for any number of
     * entries, including none.
     */
    fun getFlowHistory(query: GetFlowHistoryQuery): List<GetFlowHistoryResult>

    /**
     * Reads one past state of a flow, as opposed to getFlow, which reads its current state.
     */
    fun getHistoricalFlow(query: GetHistoricalFlowQuery): GetHistoricalFlowResult

    /**
     * Restoring a past state is a write, so it takes a command rather than a query.
     */
    fun restoreHistoricalFlow(command: RestoreHistoricalFlowCommand): RestoreHistoricalFlowResult

    fun exportHistoricalFlow(command: ExportHistoricalFlowCommand): ExportHistoricalFlowResult

    /**
     * Exports several flows in one call, while exportHistoricalFlow exports a single past state.
     */
    fun exportFlows(command: ExportFlowsCommand): ExportFlowsResult

    /**
     * Takes all imported flows in one command and reports them in one result.
     */
    fun importFlows(command: ImportFlowsCommand): ImportFlowsResult
}
