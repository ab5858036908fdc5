/*
 * Turns the import result into the response body, one entry per flow, with each code stripped of
 * its prefix and its status passed through.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.common.ImportStatus
import io.oblevik.studio.app.flow.dto.ImportFlowsResult
import jakarta.annotation.Nullable

@Nullable
data class ImportFlowsResponse(
    val report: List<ImportFlowResponse>
) {

    data class ImportFlowResponse(
        val code: String?,
        val status: ImportStatus,
    )

    companion object {
        fun from(result: ImportFlowsResult): ImportFlowsResponse {
            // The map keeps one entry per input, in order, so an empty result report gives an
            // empty list.
            val report = result.report.map {
                ImportFlowResponse(
                    code = FlowPrefix.withoutPrefix(it.code),
                    status = it.status
                )
            }
            return ImportFlowsResponse(report)
        }
    }

}
