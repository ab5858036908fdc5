package io.oblevik.studio.app.common.validation.excel.mark

import org.apache.poi.ss.usermodel.Workbook

/**
 * Adds the "Mark" sheet that tells which export a workbook comes from: its first cell holds the
 * type.
 */
object SheetMark {
    const val SHEET_NAME = "Mark"

    fun create(workbook: Workbook, type: SheetMarkType) {
        workbook.createSheet(SHEET_NAME).createRow(0).createCell(0).setCellValue(type.name)
    }
}
