/*
 * Reports a missing sheet, with its name as the only message parameter.
 */
package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode

class SheetNotFoundException(sheetName: String) :
    StudioException("Sheet $sheetName not found", MessageCode.EXCEL_SHEET_NOT_FOUND, arrayOf(sheetName))
