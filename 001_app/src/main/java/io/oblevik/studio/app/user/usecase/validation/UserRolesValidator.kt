/*
 * Cell check for role lists. It splits the cell on commas, trims each part, ignores empty parts
 * and reports every code not among the stored roles. For "ADMIN, ,X" with only ADMIN stored, one
 * error names X.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.oblevik.studio.app.common.validation.excel.SheetValidator
import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage

/**
 * Every comma separated role code in the cell must be a stored role.
 */
class UserRolesValidator(private val persistedRoles: Set<String>) : SheetValidator.CellValidator {
    /**
     * The lookup is case-sensitive, and a missing code listed twice yields two errors.
     */
    override fun validate(rowNumber: Int, columnNumber: Int, value: String): List<ValidationMessage> =
        value.split(",").map { it.trim() }.filter { it.isNotEmpty() && it !in persistedRoles }
            .map { ValidationMessage.error(MessageCode.EXCEL_USERS_VALIDATION_ROLE_NOT_FOUND, rowNumber, columnNumber, it) }
}
