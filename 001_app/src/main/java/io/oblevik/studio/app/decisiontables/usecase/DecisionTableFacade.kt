/*
 * Declares the decision-table operations, such as reads, history, create, rename, update,
 * duplicate, delete, import, export, extract and comparison with an extract, as one interface. It
 * inherits these methods from DecisionTablePort and restates each one with override. Every method
 * takes a single command or query object and returns a result object or a list. The signatures
 * therefore set no order in which calls must be made.
 */
package io.oblevik.studio.app.decisiontables.usecase

import io.oblevik.studio.app.common.extract.ExtractComparisonStatusResult
import io.oblevik.studio.app.decisiontables.dto.CompareWithExtractDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.CreateDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.CreateDecisionTableResult
import io.oblevik.studio.app.decisiontables.dto.DeleteDecisionTablesCommand
import io.oblevik.studio.app.decisiontables.dto.DeleteDecisionTablesResult
import io.oblevik.studio.app.decisiontables.dto.DuplicateDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.DuplicateDecisionTableResult
import io.oblevik.studio.app.decisiontables.dto.ExportDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.ExportDecisionTableListQuery
import io.oblevik.studio.app.decisiontables.dto.ExportDecisionTableListResult
import io.oblevik.studio.app.decisiontables.dto.ExportDecisionTableResult
import io.oblevik.studio.app.decisiontables.dto.ExportHistoricalDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.ExportHistoricalDecisionTableResult
import io.oblevik.studio.app.decisiontables.dto.ExtractDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.ExtractDecisionTableResult
import io.oblevik.studio.app.decisiontables.dto.GetDecisionTableHistoryQuery
import io.oblevik.studio.app.decisiontables.dto.GetDecisionTableHistoryResult
import io.oblevik.studio.app.decisiontables.dto.GetDecisionTableListQuery
import io.oblevik.studio.app.decisiontables.dto.GetDecisionTableQuery
import io.oblevik.studio.app.decisiontables.dto.GetDecisionTableResult
import io.oblevik.studio.app.decisiontables.dto.GetHistoricalDecisionTableQuery
import io.oblevik.studio.app.decisiontables.dto.GetHistoricalDecisionTableResult
import io.oblevik.studio.app.decisiontables.dto.ImportDecisionTableByCodeCommand
import io.oblevik.studio.app.decisiontables.dto.ImportDecisionTablesCommand
import io.oblevik.studio.app.decisiontables.dto.ImportDecisionTablesResult
import io.oblevik.studio.app.decisiontables.dto.OpenDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.OpenDecisionTableResult
import io.oblevik.studio.app.decisiontables.dto.RenameDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.RenameDecisionTableResult
import io.oblevik.studio.app.decisiontables.dto.RestoreHistoricalDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.RestoreHistoricalDecisionTableResult
import io.oblevik.studio.app.decisiontables.dto.UpdateDecisionTableCommand
import io.oblevik.studio.app.decisiontables.dto.UpdateDecisionTableResult
import io.oblevik.studio.app.decisiontables.`in`.port.DecisionTablePort
import io.oblevik.studio.domain.decisiontables.GetDecisionTablesResult

/**
 * Restating the port's methods with override and no body keeps them abstract, so any
 * implementation of this facade also satisfies DecisionTablePort. A signature changed here must
 * still match the port: parameter types must stay identical and a return type may only narrow to a
 * subtype, or the declaration no longer compiles.
 */
interface DecisionTableFacade : DecisionTablePort {
    override fun getDecisionTable(query: GetDecisionTableQuery): GetDecisionTableResult

    /**
     * Unlike the other reads, this returns GetDecisionTablesResult from the domain package rather
     * than an app dto type, so changes to that domain class reach callers of this interface
     * directly.
     */
    override fun getDecisionTables(query: GetDecisionTableListQuery): GetDecisionTablesResult

    override fun createDecisionTable(command: CreateDecisionTableCommand): CreateDecisionTableResult

    override fun openDecisionTable(command: OpenDecisionTableCommand): OpenDecisionTableResult

    override fun renameDecisionTable(command: RenameDecisionTableCommand): RenameDecisionTableResult

    override fun exportDecisionTableList(query: ExportDecisionTableListQuery): ExportDecisionTableListResult

    /**
     * The command and result types match those of CompareWithExtractDecisionTableUseCase.handle,
     * which checks access, reads the Excel extract and compares it with stored data for the
     * profile code. An implementation can therefore pass the command straight to that use case.
     */
    override fun compareWithExtract(command: CompareWithExtractDecisionTableCommand): List<ExtractComparisonStatusResult>

    /**
     * Returns a non-nullable list rather than one wrapper, so a table with no history comes back
     * as an empty list.
     */
    override fun getDecisionTableHistory(query: GetDecisionTableHistoryQuery): List<GetDecisionTableHistoryResult>

    override fun getHistoricalDecisionTable(query: GetHistoricalDecisionTableQuery): GetHistoricalDecisionTableResult

    override fun updateDecisionTable(command: UpdateDecisionTableCommand): UpdateDecisionTableResult

    override fun extractDecisionTables(command: ExtractDecisionTableCommand): ExtractDecisionTableResult

    override fun exportDecisionTable(command: ExportDecisionTableCommand): ExportDecisionTableResult

    /**
     * Historical export has its own command and result types, separate from exportDecisionTable,
     * so either export's types can change without touching the other.
     */
    override fun exportHistoricalDecisionTable(command: ExportHistoricalDecisionTableCommand): ExportHistoricalDecisionTableResult

    override fun deleteDecisionTables(command: DeleteDecisionTablesCommand): DeleteDecisionTablesResult

    override fun importDecisionTables(command: ImportDecisionTablesCommand): ImportDecisionTablesResult

    /**
     * Shares ImportDecisionTablesResult with importDecisionTables, so callers handle both kinds of
     * import through the same result type.
     */
    override fun importDecisionTableByCode(command: ImportDecisionTableByCodeCommand): ImportDecisionTablesResult

    override fun restoreHistoricalDecisionTable(command: RestoreHistoricalDecisionTableCommand): RestoreHistoricalDecisionTableResult

    override fun duplicateDecisionTable(command: DuplicateDecisionTableCommand): DuplicateDecisionTableResult
}
