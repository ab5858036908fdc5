/*
 * Per-function import report, where each entry pairs a possibly null function code with its
 * status.
 */
package io.oblevik.studio.app.function.dto

import io.oblevik.studio.app.common.ImportStatus

data class ImportMultipleFunctionsZipResult(
    val report: List<ImportFunctionResult>
) {
    data class ImportFunctionResult(
        val code: String?,
        val status: ImportStatus
    )
}
