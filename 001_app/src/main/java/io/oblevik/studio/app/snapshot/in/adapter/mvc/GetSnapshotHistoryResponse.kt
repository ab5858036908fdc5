package io.oblevik.studio.app.snapshot.`in`.adapter.mvc

import io.oblevik.studio.app.snapshot.dto.ImportSnapshotHistoryResult
import io.oblevik.studio.app.snapshot.dto.ImportedElementType
import io.oblevik.studio.app.snapshot.dto.SnapshotImportStatus
import io.swagger.v3.oas.annotations.media.Schema
import java.time.LocalDateTime

/**
 * The schema annotation documents importDate as a string, and the example shows the expected
 * timestamp shape.
 */
data class GetSnapshotHistoryResponse(
    val fileName: String,
    @field:Schema(
        implementation = String::class,
        example = "2023-03-28T11:55:02.941"
    )
    val importDate: LocalDateTime,
    val username: String,
    val status: SnapshotImportStatus,
    val elements: Map<ImportedElementType, ImportSnapshotHistoryResult.ImportedElementDetails>
) {
    companion object {
        fun from(result: ImportSnapshotHistoryResult): GetSnapshotHistoryResponse {
            return GetSnapshotHistoryResponse(
                fileName = result.fileName,
                importDate = result.importDate,
                username = result.username,
                status = result.status,
                elements = importedElementTypeImportSnapshotResponseMap(result)
            )
        }

        private fun importedElementTypeImportSnapshotResponseMap(result: ImportSnapshotHistoryResult): Map<ImportedElementType, ImportSnapshotHistoryResult.ImportedElementDetails> {
            // Builds new entry and detail instances instead of reusing the result's objects. toMap
            // keeps the last value if a key repeats.
            return result.elements.map { (key, result1) ->
                key to ImportSnapshotHistoryResult.ImportedElementDetails(
                    result1.imported,
                    result1.deleted,
                    result1.skipped,
                    result1.warnings,
                    result1.errors,
                    result1.unpublished,
                    result1.details.map {
                        // Each detail keeps only its path, status and message, and the details
                        // stay in their original order.
                        ImportSnapshotHistoryResult.PartElementDetails(
                            it.path,
                            it.status,
                            it.message
                        )
                    }
                )
            }.toMap()
        }
    }
}
