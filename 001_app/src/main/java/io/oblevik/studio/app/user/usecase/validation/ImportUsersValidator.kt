/*
 * Validates an imported users sheet with two rules: one given the label factory and the stored
 * role codes, and the login–e-mail uniqueness check against the stored users. The base class runs
 * both and joins their messages in this order.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator
import io.oblevik.studio.domain.user.User

class ImportUsersValidator(
    private val sheetData: SheetData,
    private val labelMessageFactory: LabelMessageFactory,
    private val persistedRoleCodes: Set<String>,
    private val persistedUsers: Set<User>
) : Validator() {
    override fun rules(): List<ValidationRule> = listOf(
        ImportUsersValidationRule(sheetData, labelMessageFactory, persistedRoleCodes),
        ImportUsersLoginEmailUniqueValidationRule(sheetData, persistedUsers)
    )
}
