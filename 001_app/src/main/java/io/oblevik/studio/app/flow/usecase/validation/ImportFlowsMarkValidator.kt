/*
 * Validator whose rule list holds only the flow marker rule, applied to the sheet given at
 * construction.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator

class ImportFlowsMarkValidator(
    private val sheetData: SheetData
) : Validator() {

    override fun rules(): List<ValidationRule> = listOf(ImportFlowsMarkValidationRule(sheetData))

}
