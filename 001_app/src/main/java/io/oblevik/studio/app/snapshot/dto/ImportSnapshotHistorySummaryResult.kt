/*
 * Summarizes one snapshot import by id, file, user, time and status, with the autoCommit and
 * hasDetails flags alongside.
 */
package io.oblevik.studio.app.snapshot.dto

import java.time.LocalDateTime

data class ImportSnapshotHistorySummaryResult(
    val id: Int,
    val fileName: String,
    val autoCommit: Boolean,
    val importDate: LocalDateTime,
    val username: String,
    val status: SnapshotImportStatus,
    val hasDetails: Boolean
)
