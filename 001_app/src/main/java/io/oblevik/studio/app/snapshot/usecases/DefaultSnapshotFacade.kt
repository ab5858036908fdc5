package io.oblevik.studio.app.snapshot.usecases

import io.oblevik.studio.app.snapshot.dto.ExportSnapshotCommand
import io.oblevik.studio.app.snapshot.dto.ExportSnapshotResult
import io.oblevik.studio.app.snapshot.dto.GetSnapshotHistoryDetailsQuery
import io.oblevik.studio.app.snapshot.dto.GetSnapshotHistoryQuery
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotCommand
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotHistoryResult
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotHistorySummaryResult
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotResult
import java.util.Optional

/**
 * Default implementation of the [SnapshotFacade] interface that orchestrates the execution
 * of various snapshot-related use cases such as exporting, importing, and retrieving snapshot history.
 *
 * @property exportSnapshotUseCase Use case responsible for exporting snapshots.
 * @property importSnapshotUseCase Use case responsible for importing snapshots.
 * @property getSnapshotHistorySummaryUseCase Use case responsible for retrieving a summary of snapshot history.
 * @property getSnapshotHistoryDetailsUseCase Use case responsible for retrieving detailed snapshot import history.
 *
 * @constructor Creates an instance of [DefaultSnapshotFacade].
 */
internal class DefaultSnapshotFacade(
    private val exportSnapshotUseCase: ExportSnapshotUseCase,
    private val importSnapshotUseCase: ImportSnapshotUseCase,
    private val getSnapshotHistorySummaryUseCase: GetSnapshotHistorySummaryUseCase,
    private val getSnapshotHistoryDetailsUseCase: GetSnapshotHistoryDetailsUseCase,
) : SnapshotFacade {
    /**
     * Manages the export of snapshot data based on the provided command.
     *
     * @param command Command used to export snapshot data.
     * @return Result containing the exported snapshot.
     */
    override fun export(command: ExportSnapshotCommand): ExportSnapshotResult =
        exportSnapshotUseCase.handle(command)

    /**
     * Manages the import of snapshot data based on the provided command.
     *
     * @param command Command used to import snapshot data.
     * @return Result containing the imported snapshot.
     */
    override fun import(command: ImportSnapshotCommand): ImportSnapshotResult =
        importSnapshotUseCase.handle(command)

    /**
     * Retrieves summary information about the import history of snapshots.
     *
     * @param query Query used to retrieve snapshot history.
     * @return List of snapshot history data.
     */
    override fun getHistory(query: GetSnapshotHistoryQuery): List<ImportSnapshotHistorySummaryResult> =
        getSnapshotHistorySummaryUseCase.handle(query)

    /**
     * Retrieves detailed information about the import history of snapshots by ID, if present.
     *
     * @param query Query containing information about the snapshot history entry to retrieve.
     * @return `Optional` containing detailed snapshot history data. Returns empty if detailed data is not available.
     */
    override fun getHistoryDetails(query: GetSnapshotHistoryDetailsQuery): Optional<ImportSnapshotHistoryResult> =
        getSnapshotHistoryDetailsUseCase.handle(query)
}
