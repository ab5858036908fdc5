/*
 * Holds the full outcome of one snapshot import: file, time, user and overall status, with counts
 * and item results keyed by element type.
 */
package io.oblevik.studio.app.snapshot.dto

import java.time.LocalDateTime

data class ImportSnapshotHistoryResult(
    val fileName: String,
    val importDate: LocalDateTime,
    val username: String,
    val status: SnapshotImportStatus,
    val elements: Map<ImportedElementType, ImportedElementDetails>
) {

    data class ImportedElementDetails (
        val imported: Int,
        val deleted: Int,
        val skipped: Int,
        val warnings: Int,
        val errors: Int,
        val unpublished: Int,
        val details: List<PartElementDetails>
    )

    /**
     * Path and message are nullable, so an item outcome may carry only a status.
     */
    data class PartElementDetails (
        val path: String?,
        val status: ImportStatus,
        val message: String?
    )
}
