/*
 * Checks the marker of an imported sheet. The validator is built once for each rule instance and
 * expects the label FLOW in column 0; validate returns its messages for the given sheet.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.common.validation.excel.SheetValidator
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule

data class ImportFlowsMarkValidationRule(
    private val sheetData: SheetData
) : ValidationRule {

    val validator = SheetValidator.Builder()
        .expectedLabels(0, listOf("FLOW"))
        .build()

    override fun validate(): List<ValidationMessage> = validator.validate(sheetData)

}
