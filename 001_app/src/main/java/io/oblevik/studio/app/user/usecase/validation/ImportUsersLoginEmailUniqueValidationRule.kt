/*
 * Compares each data row of an imported users sheet with the stored users, looked up by
 * lower-cased e-mail, and yields one error for each offending row.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.domain.user.User

/**
 * An imported e-mail must not belong to a stored user with another login.
 */
data class ImportUsersLoginEmailUniqueValidationRule(
    private val sheetData: SheetData,
    private val persistedUsers: Set<User>
) : ValidationRule {

    override fun validate(): List<ValidationMessage> {
        // Users without an e-mail are filtered out before the non-null assertion. If two stored
        // e-mails differ only in case, the later one in the set's iteration order keeps the map
        // entry.
        val loginsByEmail = persistedUsers.filter { it.email != null }.associate { it.email!!.lowercase() to it.userLogin }
        // The first row is dropped, so index 0 is the sheet's second row; index + 2 turns it into
        // a one-based row number (index 2 is reported as row 4).
        return sheetData.rows.drop(1).mapIndexedNotNull { index, sheetRow ->
            val login = sheetRow.row[0]
            val email = sheetRow.row[3]
            val owner = loginsByEmail[email.lowercase()]
            // An empty e-mail never fails. A login reusing its own e-mail passes. Logins are
            // compared exactly, so a case difference counts as another owner.
            if (email.isNotEmpty() && owner != null && owner != login) {
                ValidationMessage.error(MessageCode.EXCEL_USERS_VALIDATION_LOGIN_EMAIL_NOT_UNIQUE, index + 2, login, email)
            } else {
                null
            }
        }
    }
}
