/*
 * Validator for flow imports that puts the spreadsheet data, the label message factory and the
 * sets of known tags and regions into one ImportFlowsValidationRule.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator

internal class ImportFlowsValidator : Validator {
    private val sheetData: SheetData
    private val labelMessageFactory: LabelMessageFactory
    private val allTags: Set<String>
    private val allRegions: Set<String>

    constructor(
        sheetData: SheetData,
        labelMessageFactory: LabelMessageFactory,
        allTags: Set<String>,
        allRegions: Set<String>
    ) : super() {
        this.sheetData = sheetData
        this.labelMessageFactory = labelMessageFactory
        this.allTags = allTags
        this.allRegions = allRegions
    }

    /**
     * Each call builds a new rule over the same four inputs, so the result holds exactly one rule
     * and shares no state between calls.
     */
    override fun rules(): List<ValidationRule> {
        return listOf(
            ImportFlowsValidationRule(sheetData, labelMessageFactory, allTags, allRegions)
        )
    }
}
