/*
 * Turns an Apache POI workbook into User objects for import. read first validates an optional mark
 * sheet, then takes the first sheet as the users sheet. It checks that sheet against the role
 * codes and users loaded from the two ports, and only then maps each data row. Any validation
 * failure throws and stops the import, so no list is returned. Rows whose status cannot be
 * imported are skipped with a warning instead of failing.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.common.validation.excel.mark.SheetMark
import io.oblevik.studio.app.exception.IncorrectExcelMarkException
import io.oblevik.studio.app.exception.SheetNotFoundException
import io.oblevik.studio.app.role.out.port.GetRoleListPort
import io.oblevik.studio.app.user.`in`.adapter.mvc.UsersConstants
import io.oblevik.studio.app.user.out.port.GetUserListEvent
import io.oblevik.studio.app.user.out.port.GetUserListPort
import io.oblevik.studio.domain.user.Status
import io.oblevik.studio.domain.user.User
import org.apache.poi.ss.usermodel.Workbook
import java.time.LocalDateTime

class UsersExcelReader(
    private val labelMessageFactory: LabelMessageFactory,
    private val roleListPort: GetRoleListPort,
    private val usersPort: GetUserListPort,
) {
    /**
     * The order matters: a bad mark sheet throws before the users sheet is read or either port is
     * queried.
     */
    fun read(workbook: Workbook): List<User> {
        validateMarkIfExists(workbook)
        val data = readUsersSheet(workbook)
        validateUsers(data)
        // Mapping runs only after validation passes, so it can read cells without further checks.
        return mapUsers(data)
    }

    /**
     * A workbook without a mark sheet is accepted; only a mark sheet that is present gets
     * validated.
     */
    private fun validateMarkIfExists(workbook: Workbook) {
        val data = readMarkSheet(workbook)
        if (data != null) validateMark(data)
    }

    private fun readMarkSheet(wb: Workbook): SheetData? {
        val sheet = wb.getSheet(SheetMark.SHEET_NAME) ?: return null
        return SheetData(sheet = sheet, columnsNumber = 1)
    }

    private fun validateMark(data: SheetData) {
        val validator = ImportUsersMarkValidator(data)
        val result = validator.validate()
        if (result.isError()) throw IncorrectExcelMarkException(result)
    }

    private fun readUsersSheet(wb: Workbook): SheetData {
        // An empty workbook throws SheetNotFoundException with a localized label instead of
        // failing inside getSheetAt.
        if (wb.numberOfSheets > 0) {
            val sheet = wb.getSheetAt(0);
            return SheetData(
                sheet = sheet,
                columnsNumber = UsersConstants.Excel.USERS_HEADERS.size
            );
        } else {
            throw SheetNotFoundException(
                labelMessageFactory.create("user.excel.users")
            )
        }
    }

    private fun validateUsers(sheetData: SheetData) {
        // Both persisted sets are loaded again on every call, so each import makes one role query
        // and one user query.
        val result = ImportUsersValidator(
            sheetData = sheetData,
            labelMessageFactory = labelMessageFactory,
            persistedRoleCodes = persistedRoles(),
            persistedUsers = persistedUsers()
        ).validate()
        if (result.isError()) throw UserBusinessValidationException(result)
    }

    private fun persistedUsers(): Set<User> {
        val users: List<User> = usersPort.handle(GetUserListEvent())
        // Converting to a set drops entries that are equal under User's equality.
        return users.toSet()
    }

    private fun persistedRoles(): Set<String> {
        return roleListPort.handle().map { it.code }.toSet()
    }

    private fun mapUsers(sheetData: SheetData): List<User> {
        // drop(1) skips the header row, and mapNotNull removes rows that mapUser rejects, so the
        // result can be shorter than the sheet.
        return sheetData.rows.drop(1).mapNotNull { mapUser(it) }
    }

    /**
     * Assumes validateUsers already checked the cells; columns are 0 login, 1-2 names, 3 email
     * (may be empty), 4 password as exported ("{hash}"), 5 status, 6 roles.
     */
    private fun mapUser(row: SheetData.SheetRow): User? {
        val login = row.row[0]
        val rawStatus = row.row[5]
        // A null here covers two cases: an unknown name, and a known status that is not
        // importable.
        val status = parseImportableStatus(rawStatus)
        if (status == null) {
            logger.warn { "Skipping import of user '$login': status '$rawStatus' is not allowed for import (only ${IMPORTABLE_STATUSES} are)" }
            return null
        }
        val firstName = row.row[1]
        val lastName = row.row[2]
        val email = row.row[3].ifEmpty { null }
        // Strips the export braces, so "{abc}" becomes "abc"; a value without both braces is kept
        // unchanged.
        val password = row.row[4].removeSurrounding("{", "}")
        val roleCodes = mapRoles(row.row[6])
        // The timestamp is taken per row, so users from one import can have slightly different
        // creation times.
        val now = LocalDateTime.now()
        return User(
            userLogin = login,
            firstName = firstName,
            lastName = lastName,
            email = email,
            password = password,
            status = status,
            roles = roleCodes,
            createdDate = now,
            externallyManaged = false,
        )
    }

    /**
     * Matching ignores case, so "suspended" gives SUSPENDED; any status outside
     * IMPORTABLE_STATUSES gives null.
     */
    private fun parseImportableStatus(rawStatus: String): Status? =
        Status.entries
            .firstOrNull { it.name.equals(rawStatus, ignoreCase = true) }
            ?.takeIf { it in IMPORTABLE_STATUSES }

    /**
     * "A, B ,A" gives {"A", "B"}; a null or empty cell gives an empty set.
     */
    private fun mapRoles(rolesString: String?): Set<String> =
        rolesString?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()

    companion object {
        private val logger = KotlinLogging.logger {}
        // Only allow importing ACTIVE and SUSPENDED users.
        private val IMPORTABLE_STATUSES = setOf(Status.ACTIVE, Status.SUSPENDED)
    }

}
