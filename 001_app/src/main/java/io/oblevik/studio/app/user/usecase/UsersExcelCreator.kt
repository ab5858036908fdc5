/*
 * Builds a streaming Excel workbook of users and returns it without writing it anywhere. The
 * workbook has one sheet named by a translated label: row 0 holds the header from
 * UsersConstants.Excel.USERS_HEADERS, and each user fills a row from row 1 onward. After that,
 * SheetMark.create is applied with the USER type. One header style and one data style are created
 * per sheet, and all cells share them.
 */
package io.oblevik.studio.app.user.usecase

import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.common.validation.excel.mark.SheetMark
import io.oblevik.studio.app.common.validation.excel.mark.SheetMarkType
import io.oblevik.studio.app.user.`in`.adapter.mvc.UsersConstants
import io.oblevik.studio.domain.user.User
import org.apache.poi.hssf.util.HSSFColor
import org.apache.poi.ss.usermodel.BorderStyle
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.Color
import org.apache.poi.ss.usermodel.FillPatternType
import org.apache.poi.ss.usermodel.Font
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.streaming.SXSSFWorkbook

class UsersExcelCreator(val labelMessageFactory: LabelMessageFactory) {
    fun create(elements: List<User>): Workbook {
        val workbook = SXSSFWorkbook()
        val sheet = workbook.createSheet(getLabelTranslation("user.excel.users"))
        // The header is built first, so row indices are created in ascending order, which a
        // streaming workbook expects once earlier rows are flushed.
        createContent(createHeader(sheet), elements)
        createMarkSheet(workbook)

        return workbook
    }

    private fun createHeader(sheet: Sheet): Sheet {
        val workbook = sheet.workbook
        val headerStyle = headerStyle(workbook)
        val row: Row = sheet.createRow(0)
        // Each header entry gives a column index and a label key, and those indices must match the
        // fixed data columns 0 to 6 used in createContent.
        UsersConstants.Excel.USERS_HEADERS.forEach { (idx, labelKey) ->
            sheet.setColumnWidth(idx, 10_240)
            createCell(row, idx, headerStyle, getLabelTranslation(labelKey))
        }

        return sheet
    }

    private fun createContent(sheet: Sheet, elements: List<User>) {
        val workbook = sheet.workbook
        val dataCellStyle = dataStyle(workbook)
        elements.forEachIndexed { index, element ->
            // row 0 holds the header
            val row = sheet.createRow(index + 1)
            createCell(row, 0, dataCellStyle, element.userLogin)
            createCell(row, 1, dataCellStyle, element.firstName)
            createCell(row, 2, dataCellStyle, element.lastName)
            createCell(row, 3, dataCellStyle, element.email)
            createCell(row, 4, dataCellStyle, element.password())
            createCell(row, 5, dataCellStyle, element.status.name)
            // Roles are sorted and deduplicated before joining, e.g. roles USER and ADMIN give
            // "ADMIN,USER" whatever their stored order.
            createCell(row, 6, dataCellStyle, element.roles.toSortedSet().joinToString(","))
        }
    }

    /**
     * Wraps the stored password in braces, e.g. "abc" becomes "{abc}".
     */
    private fun User.password(): String {
        return "{$password}"
    }

    private fun <T> createCell(row: Row, index: Int, style: CellStyle, content: T): Cell {
        val cell = row.createCell(index)
        cell.cellStyle = style
        setValue(cell, content)

        return cell
    }

    private fun createMarkSheet(workbook: Workbook) {
        SheetMark.create(workbook, SheetMarkType.USER)
    }

    /**
     * T is checked at run time. A String, including a null one, or a Boolean is written as-is, and
     * any other type, such as a number, throws IllegalArgumentException.
     */
    private fun <T> setValue(cell: Cell, content: T) {
        when (content) {
            is String? -> cell.setCellValue(content)
            is Boolean -> cell.setCellValue(content)
            else -> throw IllegalArgumentException("Unknown content type!")
        }
    }

    /**
     * Uses the shared fill and borders with the header colour, plus a bold white font.
     */
    private fun headerStyle(workbook: Workbook): CellStyle {
        val style = workbook.createCellStyle()
        initStyle(style, UsersConstants.Excel.HEADER_COLOR)
        style.setFont(headerFont(workbook))

        return style
    }

    private fun headerFont(workbook: Workbook): Font {
        val font = workbook.createFont()
        font.bold = true
        font.color = HSSFColor.HSSFColorPredefined.WHITE.index

        return font
    }

    private fun dataStyle(workbook: Workbook): CellStyle {
        val style = workbook.createCellStyle()
        initStyle(style, UsersConstants.Excel.DATA_COLOR)

        return style
    }

    /**
     * Applies a solid fill in the given colour, thin borders on all four sides and wrapped text.
     */
    private fun initStyle(style: CellStyle, color: Color) {
        style.setFillForegroundColor(color)
        style.fillPattern = FillPatternType.SOLID_FOREGROUND
        style.borderBottom = BorderStyle.THIN
        style.borderLeft = BorderStyle.THIN
        style.borderRight = BorderStyle.THIN
        style.borderTop = BorderStyle.THIN
        style.wrapText = true
    }

    private fun getLabelTranslation(label: String): String {
        return labelMessageFactory.create(label)
    }
}
