/*
 * Validates an imported users spreadsheet. A SheetValidator is built once, when the rule is
 * constructed, and each validate call runs it over the sheet data. The expected sheet name and
 * column headers are accepted in every serviced language, and the role column is checked against
 * the persisted role names.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.common.validation.excel.SheetValidator
import io.oblevik.studio.app.user.`in`.adapter.mvc.UsersConstants
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.common.util.SERVICED_LANGUAGES

data class ImportUsersValidationRule(
        private val sheetData: SheetData,
        private val labelMessageFactory: LabelMessageFactory,
        private val persistedRoles: Set<String>
): ValidationRule {

    /**
     * Columns 0 and 3 must be unique. Columns 1 and 2 are checked against a pattern of digits,
     * letters of any script, spaces and hyphens. Column 3 must be an email, and columns 4 and 5
     * only non-empty. Length limits are 255. A missing header key throws at the !!.
     */
    val validator = SheetValidator.Builder()
            .expectedSheetName(labels("user.excel.users"))
            .expectedLabels(0, labels(UsersConstants.Excel.USERS_HEADERS[0]!!)).notEmpty(0).maxLength(0, 255).duplicatesNotAllowed(0)
            .expectedLabels(1, labels(UsersConstants.Excel.USERS_HEADERS[1]!!)).notEmpty(1).matchRegex(1, "[0-9\\p{L} -]+").maxLength(1, 255)
            .expectedLabels(2, labels(UsersConstants.Excel.USERS_HEADERS[2]!!)).notEmpty(2).matchRegex(2, "[0-9\\p{L} -]+").maxLength(2, 255)
            .expectedLabels(3, labels(UsersConstants.Excel.USERS_HEADERS[3]!!)).maxLength(3, 255).duplicatesNotAllowed(3).isEmail(3).notEmpty(4).notEmpty(5).addValidator(6, UserRolesValidator(persistedRoles))
            .build()

    override fun validate(): List<ValidationMessage> {
        return validator.validate(sheetData)
    }

    /**
     * Resolves one label per serviced language, so a header written in any of those languages is
     * accepted.
     */
    private fun labels(label: String): List<String> =
            SERVICED_LANGUAGES.map { labelMessageFactory.create(label, it) }
}
