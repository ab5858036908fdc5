/*
 * Builds an in-memory XSSF workbook with a header row of translated labels, one row per flow and a
 * mark sheet of type FLOW. Each flow is written inside runCatching, so a flow that fails is logged
 * and kept as an ExportFlowError while the rest are still written. The workbook and the errors go
 * back together in a FlowExcelReport.
 */
package io.oblevik.studio.app.flow.usecase.export

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.common.validation.excel.mark.SheetMark
import io.oblevik.studio.app.common.validation.excel.mark.SheetMarkType
import io.oblevik.studio.app.flow.`in`.adapter.mvc.FlowConstants
import io.oblevik.studio.domain.flow.Flow
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * Writes the flows sheet (code, tags, region, description) and the Mark sheet that the import
 * reads back.
 */
class FlowsExcelCreator(
    private val labelMessageFactory: LabelMessageFactory,
) {
    /**
     * This is the download name for the workbook that create builds.
     */
    val filename: String = "flows.xlsx"

    fun create(flows: List<Flow>): FlowExcelReport {
        val workbook = XSSFWorkbook()
        // The sheet name comes from a label, so it follows the label's translation.
        val sheet = workbook.createSheet(labelMessageFactory.create("flow.excel.flowSheet"))
        val header = sheet.createRow(0)
        // HEADERS pairs a column index with a label key, and together they fill row 0.
        FlowConstants.Excel.HEADERS.forEach { (column, label) ->
            header.createCell(column).setCellValue(labelMessageFactory.create(label))
        }
        val errors = mutableListOf<ExportFlowError>()
        flows.forEach { flow ->
            runCatching {
                // The header takes row 0, so lastRowNum + 1 puts the first flow in row 1. A flow
                // that fails part way keeps its half-filled row, and the next flow goes below it.
                val row = sheet.createRow(sheet.lastRowNum + 1)
                // The code is written without its prefix.
                row.createCell(0).setCellValue(FlowPrefix.withoutPrefix(flow.code))
                row.createCell(1).setCellValue(flow.tags?.joinToString(","))
                row.createCell(2).setCellValue(flow.region?.code)
                row.createCell(3).setCellValue(flow.description?.description)
            }.onFailure {
                logger.error(it, CannotExportFlowMessage(flow, it))
                errors.add(ExportFlowError(flow.code, it.message))
            }
        }
        // The mark sheet is added after the data sheet, whether or not any flow failed.
        SheetMark.create(workbook, SheetMarkType.FLOW)
        return FlowExcelReport(workbook, errors)
    }

    private companion object {
        private val logger = KotlinLogging.logger(FlowsExcelCreatorLoggerAction)
    }
}
