/*
 * Holds an Apache POI sheet as rows of formatted cell text. The sheet constructor reads a fixed
 * number of leading columns per row and drops rows whose cells are all empty. getColumn then reads
 * one position across the kept rows.
 */
package io.oblevik.studio.app.common.validation.excel

import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet

class SheetData {
    private val formatter = DataFormatter()
    val sheetName: String
    val rows: List<SheetRow>

    constructor(sheetName: String, rows: List<SheetRow>) {
        this.sheetName = sheetName
        this.rows = rows
    }

    constructor(sheet: Sheet, columnsNumber: Int) {
        sheetName = sheet.sheetName
        rows = sheet.asSequence()
            .map { row -> SheetRow(readRow(columnsNumber, row)) }
            .filter { sheetRow -> notEmpty(sheetRow) }
            .toList()
    }

    /**
     * A cell holding only spaces is not empty, so its row is kept.
     */
    private fun notEmpty(sheetRow: SheetRow) = sheetRow.row.any { row -> !row.isNullOrEmpty() }

    private fun readRow(columnsNumber: Int, row: Row): List<String> {
        // Every row gets exactly columnsNumber entries, and cells the row lacks become empty
        // strings.
        return (0..<columnsNumber).map { formatter.formatCellValue(row.getCell(it)) }
    }

    fun getColumn(index: Int): List<String?> {
        // An index past a row's end gives null for that row rather than throwing.
        return rows.map { row -> if (row.row.size < index + 1) null else row.row[index] }
    }

    data class SheetRow(val row: List<String>)
}
