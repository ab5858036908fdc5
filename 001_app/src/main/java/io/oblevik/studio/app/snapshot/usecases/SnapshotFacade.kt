package io.oblevik.studio.app.snapshot.usecases

import io.oblevik.studio.app.snapshot.dto.ExportSnapshotCommand
import io.oblevik.studio.app.snapshot.dto.ExportSnapshotResult
import io.oblevik.studio.app.snapshot.dto.GetSnapshotHistoryDetailsQuery
import io.oblevik.studio.app.snapshot.dto.GetSnapshotHistoryQuery
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotCommand
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotHistoryResult
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotHistorySummaryResult
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotResult
import io.oblevik.studio.app.snapshot.`in`.port.SnapshotPort
import java.util.Optional

/**
 * export, import and getHistory override members of SnapshotPort. getHistoryDetails has no
 * override, so it exists only on this interface and callers holding a SnapshotPort cannot reach
 * it. DefaultSnapshotFacade is internal, so code outside the module works through this interface.
 */
interface SnapshotFacade: SnapshotPort {
    /**
     * Manages the export of snapshot data based on the provided command.
     *
     * @param command Command used to export snapshot data.
     * @return Result containing the exported snapshot.
     */
    override fun export(command: ExportSnapshotCommand): ExportSnapshotResult

    /**
     * Manages the import of snapshot data based on the provided command.
     *
     * @param command Command used to import snapshot data.
     * @return Result containing the imported snapshot.
     */
    override fun import(command: ImportSnapshotCommand): ImportSnapshotResult

    /**
     * Retrieves summary information about the import history of snapshots.
     *
     * @param query Query used to retrieve snapshot history.
     * @return List of snapshot history data.
     */
    override fun getHistory(query: GetSnapshotHistoryQuery): List<ImportSnapshotHistorySummaryResult>

    /**
     * Retrieves detailed information about the import history of snapshots by ID, if present.
     *
     * @param query Query containing information about the snapshot history entry to retrieve.
     * @return `Optional` containing detailed snapshot history data. Returns empty if detailed data is not available.
     */
    fun getHistoryDetails(query: GetSnapshotHistoryDetailsQuery): Optional<ImportSnapshotHistoryResult>
}
