/*
 * Reads imported flows from an Apache POI workbook. If the workbook has a mark sheet, that sheet
 * is validated first. Next the first sheet is read as flow rows and checked against the known tag
 * names and the region codes of the given profile. Only if every check passes are the rows turned
 * into ExcelImportedFlow values. Each failed check throws its own exception, so the caller gets
 * either the whole list or no list.
 */
package io.oblevik.studio.app.flow.usecase.import_

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.common.validation.excel.mark.SheetMark
import io.oblevik.studio.app.exception.IncorrectExcelMarkException
import io.oblevik.studio.app.flow.`in`.adapter.mvc.FlowConstants
import io.oblevik.studio.app.flow.usecase.validation.FlowBusinessValidationException
import io.oblevik.studio.app.flow.usecase.validation.ImportFlowsMarkValidator
import io.oblevik.studio.app.flow.usecase.validation.ImportFlowsValidator
import io.oblevik.studio.app.region.out.port.GetRegionListEvent
import io.oblevik.studio.app.region.out.port.GetRegionListPort
import io.oblevik.studio.app.tag.out.GetTagListEvent
import io.oblevik.studio.app.tag.out.port.GetTagListPort
import org.apache.poi.ss.usermodel.Workbook

class FlowsExcelReader(
    private val labelMessageFactory: LabelMessageFactory,
    private val getRegionListPort: GetRegionListPort,
    private val getTagListPort: GetTagListPort,
) {
    fun read(
        workbook: Workbook,
        profileCode: String?,
    ): List<ExcelImportedFlow> {
        // Order matters: the optional mark check comes first, and the flows sheet is validated
        // before building, so a failing sheet throws before buildFlows runs.
        validateMarkIfExists(workbook)
        val data = readFlows(workbook)
        validateFlows(data, profileCode)
        return buildFlows(data)
    }

    private fun validateMarkIfExists(workbook: Workbook) {
        // getSheet returns null when no sheet has that name, and then the mark check is skipped
        // entirely.
        val sheet = workbook.getSheet(SheetMark.SHEET_NAME)
        if (sheet != null) {
            validateMark(
                SheetData(sheet, 1),
            )
        }
    }

    private fun validateMark(sheetData: SheetData) {
        val result =
            ImportFlowsMarkValidator(
                sheetData,
            ).validate()
        // Mark errors throw IncorrectExcelMarkException, which keeps them apart from the flow
        // validation errors thrown further on.
        if (result.isError()) {
            throw IncorrectExcelMarkException(result)
        }
    }

    private fun readFlows(workbook: Workbook): SheetData {
        // Flows are always read from the sheet at index 0, whatever its name, so a mark sheet
        // placed first would be read as flows.
        val sheet = workbook.getSheetAt(0)
        return SheetData(sheet, FlowConstants.Excel.HEADERS.size)
    }

    private fun validateFlows(
        sheetData: SheetData,
        profileCode: String?,
    ) {
        val result =
            ImportFlowsValidator(
                sheetData,
                labelMessageFactory,
                tagNames(),
                regionCodes(profileCode),
            ).validate()
        if (result.isError()) {
            throw FlowBusinessValidationException(result)
        }
    }

    /**
     * With no profile code the region port is never called, and the validator gets an empty set of
     * region codes.
     */
    private fun regionCodes(profileCode: String?): Set<String> =
        if (profileCode != null) {
            getRegionListPort
                .handle(GetRegionListEvent(profileCode))
                .map { it.code }
                .toSet()
        } else {
            emptySet()
        }

    /**
     * Tag names are loaded again on each read, and any duplicate names merge in the set.
     */
    private fun tagNames(): Set<String> =
        getTagListPort
            .handle(GetTagListEvent())
            .map { it.tag.name }
            .toSet()

    // The first row holds the headers
    private fun buildFlows(sheetData: SheetData): List<ExcelImportedFlow> =
        sheetData.rows
            .drop(1)
            .map {
                val row = it.row
                // Columns are used as 0 code, 1 comma-separated tags, 2 region and 3 description.
                // A blank region or description becomes null.
                ExcelImportedFlow(
                    code = FlowPrefix.withPrefix(row[0]),
                    region = row[2].ifBlank { null },
                    description = row[3].ifBlank { null },
                    tags = getTags(it),
                )
            }

    private fun getTags(sheetRow: SheetData.SheetRow): List<String>? {
        val tags = sheetRow.row[1]
        // A null or blank tags cell gives null rather than an empty list.
        return if (tags.isNullOrBlank()) {
            null
        } else {
            // For example "a, b ,c" gives [a, b, c], while "a,,b" keeps an empty string between a
            // and b.
            tags.split(",").map { it.trim() }
        }
    }

    /**
     * One row from the flows sheet. A null field means its cell was blank.
     */
    data class ExcelImportedFlow(
        val code: String,
        val region: String?,
        val tags: List<String>?,
        val description: String?,
    )
}
