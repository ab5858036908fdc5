/*
 * Checks the flow import sheet with one SheetValidator built when the rule is constructed. The
 * sheet name and each header are compared with a list of that label's texts, one per serviced
 * language. Columns 1 and 2 are checked against the tag and region sets passed in.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.common.validation.excel.SheetValidator
import io.oblevik.studio.app.flow.`in`.adapter.mvc.FlowConstants
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.common.util.SERVICED_LANGUAGES

class ImportFlowsValidationRule(
    private val sheetData: SheetData,
    private val labelMessageFactory: LabelMessageFactory,
    allowedTags: Set<String>,
    allowedRegions: Set<String>
) : ValidationRule {

    private val validator = SheetValidator.Builder()
        .expectedSheetName(labels("flow.excel.flowSheet"))
        .expectedLabels(0, labels(FlowConstants.Excel.HEADERS.getValue(0))).notEmpty(0).matchRegex(0, "[\\w.-]+").maxLength(0, 194).duplicatesNotAllowed(0)
        .expectedLabels(1, labels(FlowConstants.Excel.HEADERS.getValue(1)), false).allowedValues(1, allowedTags, ",", true)
        .expectedLabels(2, labels(FlowConstants.Excel.HEADERS.getValue(2)), false).allowedValues(2, allowedRegions, true)
        .expectedLabels(3, labels(FlowConstants.Excel.HEADERS.getValue(3)), false)
        .build()

    override fun validate(): List<ValidationMessage> = validator.validate(sheetData)

    /**
     * Runs while the validator is being built, so the factory is called when the rule is created.
     */
    private fun labels(label: String) = SERVICED_LANGUAGES.map { labelMessageFactory.create(label, it) }

}
