/*
 * Maps an ImportSnapshotHistorySummaryResult into the summary response for one snapshot import
 * history entry, copying each field one to one through the companion's from function.
 */
package io.oblevik.studio.app.snapshot.`in`.adapter.mvc

import io.oblevik.studio.app.common.SwaggerExamples
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotHistorySummaryResult
import io.oblevik.studio.app.snapshot.dto.SnapshotImportStatus
import io.swagger.v3.oas.annotations.media.Schema
import java.time.LocalDateTime

/**
 * The OpenAPI schema documents importDate as a string with a sample value, though the field holds
 * a LocalDateTime.
 */
data class GetSnapshotHistorySummaryResponse(
    val id: Int,
    val fileName: String,
    @field:Schema(implementation = String::class, example = SwaggerExamples.DATE_TIME_EXAMPLE)
    val importDate: LocalDateTime,
    val username: String,
    val status: SnapshotImportStatus,
    val hasDetails: Boolean
) {
    companion object {
        /**
         * from does no checks or conversions; every value, hasDetails included, is exactly what
         * the result holds.
         */
        fun from(result: ImportSnapshotHistorySummaryResult): GetSnapshotHistorySummaryResponse {
            return GetSnapshotHistorySummaryResponse(
                id = result.id,
                fileName = result.fileName,
                importDate = result.importDate,
                username = result.username,
                status = result.status,
                hasDetails = result.hasDetails,
            )
        }
    }
}
