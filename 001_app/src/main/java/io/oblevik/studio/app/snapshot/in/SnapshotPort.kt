/*
 * Declares the inbound contract for snapshot operations: exporting, importing, reading import
 * history and releasing the import lock. Each operation takes a command or query object and
 * returns a result object, so callers depend only on these four signatures and the snapshot DTO
 * types.
 */
package io.oblevik.studio.app.snapshot.`in`

import io.oblevik.studio.app.snapshot.dto.ExportSnapshotCommand
import io.oblevik.studio.app.snapshot.dto.ExportSnapshotResult
import io.oblevik.studio.app.snapshot.dto.GetSnapshotHistoryQuery
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotCommand
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotHistoryResult
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotResult
import io.oblevik.studio.app.snapshot.dto.ReleaseSnapshotImportLockCommand
import io.oblevik.studio.app.snapshot.dto.ReleaseSnapshotImportLockResult

interface SnapshotPort {
    fun export(command: ExportSnapshotCommand): ExportSnapshotResult

    fun import(command: ImportSnapshotCommand): ImportSnapshotResult

    /**
     * Returns one entry per recorded import, possibly empty, rather than a single aggregate
     * result.
     */
    fun getHistory(query: GetSnapshotHistoryQuery): List<ImportSnapshotHistoryResult>

    /**
     * Takes its own command and result types, separate from import, so the lock can be freed
     * without running an import.
     */
    fun releaseSnapshotImportLock(command: ReleaseSnapshotImportLockCommand): ReleaseSnapshotImportLockResult
}
