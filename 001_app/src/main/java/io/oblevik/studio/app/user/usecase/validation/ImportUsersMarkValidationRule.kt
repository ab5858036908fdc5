/*
 * Checks that an imported sheet carries the user mark. The validator, built when the rule is
 * created, expects the label list holding only the USER mark name at index 0, and validate
 * delegates to it.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.common.validation.excel.SheetValidator
import io.oblevik.studio.app.common.validation.excel.mark.SheetMarkType
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule

data class ImportUsersMarkValidationRule(
    private val sheetData: SheetData
) : ValidationRule {

    val validator = SheetValidator.Builder()
        .expectedLabels(0, listOf(SheetMarkType.USER.name))
        .build()

    override fun validate(): List<ValidationMessage> = validator.validate(sheetData)
}
