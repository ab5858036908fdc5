/*
 * Validates the tag data sheet of an import with one rule that wraps a SheetValidator. Sheet names
 * and headers are accepted in any serviced language, so a sheet labelled in any of them passes.
 */
package io.oblevik.studio.app.tag.usecase.validation

import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.common.validation.excel.SheetValidator
import io.oblevik.studio.app.tag.`in`.adapter.mvc.TagConstants
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator
import io.oblevik.studio.common.util.SERVICED_LANGUAGES

class ImportTagsValidator(
    private val sheetData: SheetData,
    private val labelMessageFactory: LabelMessageFactory,
) : Validator() {
    override fun rules(): List<ValidationRule> = listOf(ImportTagsValidationRule(sheetData, labelMessageFactory))
}

/**
 * Names follow the rules of the REST API and are unique; the flag is TRUE or FALSE.
 */
class ImportTagsValidationRule(
    private val sheetData: SheetData,
    private val labelMessageFactory: LabelMessageFactory,
) : ValidationRule {
    /**
     * getValue throws if HEADERS lacks key 0 or 1, so the header map must keep both columns.
     */
    private val validator = SheetValidator.Builder()
        .expectedSheetName(labels(TagConstants.Excel.SHEET))
        .expectedLabels(0, labels(TagConstants.Excel.HEADERS.getValue(0))).notEmpty(0)
        .matchRegex(0, TagConstants.NAME_PATTERN).maxLength(0, TagConstants.NAME_MAX_LENGTH).duplicatesNotAllowed(0)
        .expectedLabels(1, labels(TagConstants.Excel.HEADERS.getValue(1))).allowedValues(1, setOf("TRUE", "FALSE"), false)
        .build()

    override fun validate(): List<ValidationMessage> = validator.validate(sheetData)

    /**
     * Gives one translated label per serviced language; two languages give two accepted spellings
     * of the same header.
     */
    private fun labels(label: String) = SERVICED_LANGUAGES.map { labelMessageFactory.create(label, it) }
}
