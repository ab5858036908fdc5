/*
 * Converts the internal import result into a response type with the same shape for the MVC
 * adapter. The entry point is from(), which copies status and message and passes the element map
 * to mapElements. mapElements converts each value with mapValue, and mapValue converts the detail
 * list with mapDetails. The conversion copies field by field, keeps no state and needs no call
 * order.
 */
package io.oblevik.studio.app.snapshot.`in`.adapter.mvc

import io.oblevik.studio.app.snapshot.dto.ImportSnapshotResult
import io.oblevik.studio.app.snapshot.dto.ImportStatus
import io.oblevik.studio.app.snapshot.dto.ImportedElementType
import io.swagger.v3.oas.annotations.media.Schema

data class ImportSnapshotResponse(
    val status: ImportStatus,
    val message: String?,
    @param:Schema(ref = "#/components/schemas/MapImportedElementTypeImportedElementDetails")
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

    data class PartElementDetails(
        val path: String?,
        val status: ImportStatus,
        val message: String?
    )

    companion object {
        fun from(result: ImportSnapshotResult) =
            ImportSnapshotResponse(
                status = result.status,
                message = result.message,
                elements = mapElements(result.elements)
            )

        /**
         * mapValues keeps every key and the source map's iteration order; only the value objects
         * are rebuilt.
         */
        private fun mapElements(result: Map<ImportedElementType, ImportSnapshotResult.ImportedElementDetails>) =
            result.mapValues { e -> mapValue(e.value) }

        private fun mapValue(result: ImportSnapshotResult.ImportedElementDetails) = ImportedElementDetails(
            imported = result.imported,
            deleted = result.deleted,
            skipped = result.skipped,
            warnings = result.warnings,
            errors = result.errors,
            unpublished = result.unpublished,
            details = mapDetails(result.details)
        )

        /**
         * Keeps the count and order of entries, so an empty list gives an empty list.
         */
        private fun mapDetails(details: List<ImportSnapshotResult.PartElementDetails>) = details.map { p ->
            PartElementDetails(
                path = p.path,
                status = p.status,
                message = p.message
            )
        }
    }

}
