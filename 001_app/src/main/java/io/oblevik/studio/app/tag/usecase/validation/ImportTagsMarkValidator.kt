/*
 * Checks the optional mark sheet of a tags import with one rule. TagsExcelReader runs it before
 * the data sheet and throws when it reports an error.
 */
package io.oblevik.studio.app.tag.usecase.validation

import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.common.validation.excel.SheetValidator
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator

class ImportTagsMarkValidator(private val sheetData: SheetData) : Validator() {
    override fun rules(): List<ValidationRule> = listOf(ImportTagsMarkValidationRule(sheetData))
}

/**
 * Only checks that column 0 is labelled TAG.
 */
class ImportTagsMarkValidationRule(private val sheetData: SheetData) : ValidationRule {
    /**
     * Unlike the data sheet's labels, TAG is fixed text and is not translated per language.
     */
    private val validator = SheetValidator.Builder()
        .expectedLabels(0, listOf("TAG"))
        .build()

    override fun validate(): List<ValidationMessage> = validator.validate(sheetData)
}
