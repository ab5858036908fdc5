/*
 * Holds an import outcome: an overall status and optional message, plus counters and per-path
 * entries for each imported element type.
 */
package io.oblevik.studio.app.snapshot.dto

data class ImportSnapshotResult(
    val status: ImportStatus,
    val message: String?,
    val elements: Map<ImportedElementType, ImportedElementDetails>
) {
    data class ImportedElementDetails(
        val imported: Int,
        val deleted: Int,
        val skipped: Int,
        val warnings: Int,
        val errors: Int,
        val unpublished: Int,
        val details: List<PartElementDetails>
    )

    /**
     * One entry per processed item; path and message may both be null.
     */
    data class PartElementDetails(
        val path: String?,
        val status: ImportStatus,
        val message: String?
    )


}
