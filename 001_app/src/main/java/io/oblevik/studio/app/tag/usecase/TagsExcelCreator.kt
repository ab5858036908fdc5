/*
 * Builds an in-memory XLSX workbook of tags: a sheet named by a localized label, translated
 * headers in row 0 and one row per tag, then the sheet SheetMark adds. Nothing is written out
 * here; the caller serialises the returned workbook.
 */
package io.oblevik.studio.app.tag.usecase

import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.common.validation.excel.mark.SheetMark
import io.oblevik.studio.app.common.validation.excel.mark.SheetMarkType
import io.oblevik.studio.app.tag.`in`.adapter.mvc.TagConstants
import io.oblevik.studio.app.tag.out.port.Tag
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * One sheet with a header row and a row per tag (name, access-control flag), then the Mark sheet.
 */
class TagsExcelCreator(private val labelMessageFactory: LabelMessageFactory) {
    fun create(tags: List<Tag>): Workbook {
        val workbook = XSSFWorkbook()
        val sheet = workbook.createSheet(labelMessageFactory.create(TagConstants.Excel.SHEET))
        val header = sheet.createRow(0)
        TagConstants.Excel.HEADERS.forEach { (idx, label) ->
            sheet.setColumnWidth(idx, 10_240)
            header.createCell(idx).setCellValue(labelMessageFactory.create(label))
        }
        tags.forEachIndexed { index, tag ->
            val row = sheet.createRow(index + 1)
            row.createCell(0).setCellValue(tag.name)
            row.createCell(1).setCellValue(tag.accessControl)
        }
        // The mark sheet is created last, so the tag sheet stays at index 0, where TagsExcelReader
        // looks for it.
        SheetMark.create(workbook, SheetMarkType.TAG)
        return workbook
    }
}
