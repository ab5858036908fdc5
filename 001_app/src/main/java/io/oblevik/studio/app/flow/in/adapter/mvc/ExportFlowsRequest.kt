/*
 * Export request body where each code must be non-blank. toCommand prefixes every code, keeping
 * order, before building the command.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.common.validation.EachNotBlank
import io.oblevik.studio.app.flow.dto.ExportFlowsCommand

data class ExportFlowsRequest(
    @field:EachNotBlank val codes: List<String>,
) {
    internal fun toCommand(profileCode: String?) =
        ExportFlowsCommand(codes.map { FlowPrefix.withPrefix(it) }, profileCode)
}
