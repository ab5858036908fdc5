/*
 * Validator with the single mark rule for the given sheet, so its result holds only that rule's
 * messages.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator

class ImportUsersMarkValidator(
    private val sheetData: SheetData
) : Validator() {
    override fun rules(): List<ValidationRule> = listOf(ImportUsersMarkValidationRule(sheetData))
}
