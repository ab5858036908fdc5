/*
 * Turns an uploaded tags workbook into Tag objects and throws instead of returning when a check
 * fails: a wrong mark sheet gives IncorrectExcelMarkException, a workbook with no sheet gives
 * SheetNotFoundException, and bad data gives BusinessValidationException.
 */
package io.oblevik.studio.app.tag.usecase

import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.common.validation.excel.mark.SheetMark
import io.oblevik.studio.app.exception.IncorrectExcelMarkException
import io.oblevik.studio.app.exception.SheetNotFoundException
import io.oblevik.studio.app.tag.`in`.adapter.mvc.TagConstants
import io.oblevik.studio.app.tag.out.port.Tag
import io.oblevik.studio.app.tag.usecase.validation.ImportTagsMarkValidator
import io.oblevik.studio.app.tag.usecase.validation.ImportTagsValidator
import io.oblevik.studio.app.validation.BusinessValidationException
import org.apache.poi.ss.usermodel.Workbook

class TagsExcelReader(private val labelMessageFactory: LabelMessageFactory) {
    /**
     * The optional Mark sheet is checked first, then the first sheet; rows are read only when both
     * pass.
     */
    fun read(workbook: Workbook): List<Tag> {
        workbook.getSheet(SheetMark.SHEET_NAME)?.let {
            // The mark sheet is read with one column, the only one its rule checks.
            val result = ImportTagsMarkValidator(SheetData(it, 1)).validate()
            if (result.isError()) throw IncorrectExcelMarkException(result)
        }
        if (workbook.numberOfSheets == 0) {
            throw SheetNotFoundException(labelMessageFactory.create(TagConstants.Excel.SHEET))
        }
        // The column count comes from the header map, so only the name and flag columns are read.
        val data = SheetData(workbook.getSheetAt(0), TagConstants.Excel.HEADERS.size)
        val result = ImportTagsValidator(data, labelMessageFactory).validate()
        // The conversion below relies on this check, because toBoolean turns any text other than
        // true, in any case, into false.
        if (result.isError()) throw BusinessValidationException(result)
        // The first row holds the headers
        return data.rows.drop(1).map { Tag(it.row[0], it.row[1].toBoolean()) }
    }
}
