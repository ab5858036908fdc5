/*
 * Converts an import history result into the web response by copying the scalar fields and
 * rebuilding the per-element-type map. `from` is the only public entry point; it hands the map to
 * a private helper that builds new detail objects from the same values.
 */
package io.oblevik.studio.app.snapshot.`in`.adapter.mvc

import io.oblevik.studio.app.common.SwaggerExamples
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotHistoryResult
import io.oblevik.studio.app.snapshot.dto.ImportedElementType
import io.oblevik.studio.app.snapshot.dto.SnapshotImportStatus
import io.swagger.v3.oas.annotations.media.Schema
import java.time.LocalDateTime

data class GetSnapshotHistoryResponse(
    val fileName: String,
    @field:Schema(
        implementation = String::class,
        example = SwaggerExamples.DATE_TIME_EXAMPLE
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

        /**
         * An empty source map gives an empty map, and keys stay the same because they come from a
         * map.
         */
        private fun importedElementTypeImportSnapshotResponseMap(result: ImportSnapshotHistoryResult): Map<ImportedElementType, ImportSnapshotHistoryResult.ImportedElementDetails> {
            // Each entry becomes a new ImportedElementDetails built with positional arguments, so
            // the order must match that constructor's parameter order.
            return result.elements.map { (key, value) ->
                key to ImportSnapshotHistoryResult.ImportedElementDetails(
                    value.imported,
                    value.deleted,
                    value.skipped,
                    value.warnings,
                    value.errors,
                    value.unpublished,
                    value.details.map {
                        // Each part detail is copied field by field, keeping the source list
                        // order.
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
