/*
 * Validator for imported function sheet data. Its rule list holds one
 * ImportFunctionsValidationRule, built from the sheet data, label factory and known tag and region
 * sets.
 */
package io.oblevik.studio.app.function.usecases.validation

import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator

class ImportFunctionsValidator(
    private val sheetData: SheetData,
    private val labelMessageFactory: LabelMessageFactory,
    private val allTags: Set<String>,
    private val allRegions: Set<String>
) : Validator() {

    /**
     * Each call to rules() builds a new rule instance.
     */
    override fun rules(): List<ValidationRule> = listOf(
        ImportFunctionsValidationRule(sheetData, labelMessageFactory, allTags, allRegions)
    )
}
