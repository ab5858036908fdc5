/*
 * Builds the HTTP response body for one snapshot import history entry from an
 * ImportSnapshotHistoryResult. The companion's from function copies the header fields directly and
 * passes the per-type element map to a private helper. That helper rebuilds every
 * ImportedElementDetails and its PartElementDetails list entry by entry.
 */
package io.oblevik.studio.app.snapshot.`in`.adapter.mvc

import io.oblevik.studio.app.common.SwaggerExamples
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotHistoryResult
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotHistoryResult.ImportedElementDetails
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotHistoryResult.PartElementDetails
import io.oblevik.studio.app.snapshot.dto.ImportedElementType
import io.oblevik.studio.app.snapshot.dto.SnapshotImportStatus
import io.swagger.v3.oas.annotations.media.Schema
import java.time.LocalDateTime

/**
 * The OpenAPI schema documents importDate as a string with a sample value, though the field holds
 * a LocalDateTime; elements reuses the nested detail types of ImportSnapshotHistoryResult.
 */
data class GetSnapshotHistoryDetailsResponse(
    val fileName: String,
    @field:Schema(implementation = String::class, example = SwaggerExamples.DATE_TIME_EXAMPLE)
    val importDate: LocalDateTime,
    val username: String,
    val status: SnapshotImportStatus,
    val elements: Map<ImportedElementType, ImportedElementDetails>
) {
    companion object {
        fun from(result: ImportSnapshotHistoryResult): GetSnapshotHistoryDetailsResponse {
            return GetSnapshotHistoryDetailsResponse(
                fileName = result.fileName,
                importDate = result.importDate,
                username = result.username,
                status = result.status,
                elements = importedElementTypeImportSnapshotResponseMap(result)
            )
        }

        private fun importedElementTypeImportSnapshotResponseMap(result: ImportSnapshotHistoryResult): Map<ImportedElementType, ImportedElementDetails> {
            // Each entry becomes a fresh ImportedElementDetails whose details list is rebuilt from
            // path, status and message. An empty source gives an empty map, and toMap keeps the
            // last pair if a key repeats.
            return result.elements.map { (key, value) ->
                key to ImportedElementDetails(
                    imported = value.imported,
                    deleted = value.deleted,
                    skipped = value.skipped,
                    warnings = value.warnings,
                    errors = value.errors,
                    unpublished = value.unpublished,
                    details = value.details.map { PartElementDetails(it.path, it.status, it.message) }
                )
            }.toMap()
        }
    }
}
