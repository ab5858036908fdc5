/*
 * Web response that mirrors the zip-import result. from copies each report entry, in order, into
 * an ImportFunctionResponse with the same code and status.
 */
package io.oblevik.studio.app.function.`in`.adapter.mvc

import io.oblevik.studio.app.common.ImportStatus
import io.oblevik.studio.app.function.dto.ImportMultipleFunctionsZipResult
import jakarta.annotation.Nullable

@Nullable
data class ImportMultipleFunctionsZipResponse(
    val report: List<ImportFunctionResponse>
) {
    data class ImportFunctionResponse(
        val code: String?,
        val status: ImportStatus
    )

    companion object {
        /**
         * An empty report maps to an empty list, and null codes pass through unchanged.
         */
        fun from(result: ImportMultipleFunctionsZipResult): ImportMultipleFunctionsZipResponse {
            return ImportMultipleFunctionsZipResponse(
                result.report.map { ImportFunctionResponse(it.code, it.status) }
            )
        }
    }
}
