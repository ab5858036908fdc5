/*
 * Packs flows into a zip. FlowsExcelCreator first builds a workbook report from every flow passed
 * in, and flows whose codes appear in the report's errors are dropped. The archive holds the
 * workbook under the creator's filename, followed by one JSON entry per remaining flow.
 */
package io.oblevik.studio.app.flow.usecase.export

import com.fasterxml.jackson.databind.ObjectMapper
import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.common.util.ZipCreator
import io.oblevik.studio.domain.flow.Flow

class FlowsZipCreator(
    private val flowsExcelCreator: FlowsExcelCreator,
    private val objectMapper: ObjectMapper,
) {

    fun create(flows: List<Flow>): ByteArray {
        val flowsMeta = createFlowsMetadata(flows)
        // The report must be built first, since only its errors say which flows to leave out;
        // failed flows still reach the workbook.
        val validFlows = filterValidFlows(flows, flowsMeta.second.errors)
        return toZipEntries(flowsMeta, validFlows)
            .let(ZipCreator::create)
            .toByteArray()
    }

    private fun toZipEntries(
        flowsMeta: Pair<String, FlowExcelReport>,
        validFlows: List<Flow>
    ): List<ZipCreator.Entry> =
        listOf(toZipEntry(flowsMeta), *validFlows.map(::toZipEntry).toTypedArray())

    private fun createFlowsMetadata(flows: List<Flow>): Pair<String, FlowExcelReport> =
        flowsExcelCreator.filename to flowsExcelCreator.create(flows)

    private fun toZipEntry(flow: Flow) = ZipCreator.Entry(
        filename = FlowPrefix.withoutPrefix(flow.code) + ".json",
        writer = { zip -> objectMapper.writeValueAsBytes(flow.body).let(zip::write) }
    )

    private fun toZipEntry(flowMeta: Pair<String, FlowExcelReport>) = ZipCreator.Entry(
        filename = flowMeta.first,
        writer = { zip -> flowMeta.second.workbook.write(zip) }
    )

    // Flows that failed in the Excel report are left out of the archive
    private fun filterValidFlows(flows: List<Flow>, errors: List<ExportFlowError>) =
        flows.filterNot { getErrorCodes(errors).contains(it.code) }

    private fun getErrorCodes(errors: List<ExportFlowError>) = errors.map(ExportFlowError::code)

}
