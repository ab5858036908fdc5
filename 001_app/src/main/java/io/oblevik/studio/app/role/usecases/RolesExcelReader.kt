/*
 * Turns an uploaded role workbook into role and role-right lists. The optional mark sheet is
 * checked first, then the roles sheet is read, validated and mapped, and the codes of those mapped
 * roles are passed to the validation of the role-rights sheet, so the roles sheet must always be
 * processed before the rights sheet. Rights are converted with GrantAliaser.toOrigin and then kept
 * only if they are among the caller's existing rights. Any validation failure or missing sheet
 * ends the read with an exception instead of a partial result.
 */
package io.oblevik.studio.app.role.usecases

import io.github.oshai.kotlinlogging.KLogger
import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.common.validation.excel.mark.SheetMark
import io.oblevik.studio.app.exception.IncorrectExcelMarkException
import io.oblevik.studio.app.exception.SheetNotFoundException
import io.oblevik.studio.app.grant.GrantAliaser
import io.oblevik.studio.app.role.`in`.adapter.mvc.RoleConstants
import io.oblevik.studio.app.role.usecases.validation.ImportRolesMarkValidator
import io.oblevik.studio.app.role.usecases.validation.ImportRolesRightsValidator
import io.oblevik.studio.app.role.usecases.validation.ImportRolesValidator
import io.oblevik.studio.app.role.usecases.validation.RoleBusinessValidationException
import org.apache.poi.ss.usermodel.Workbook

class RolesExcelReader(val labelMessageFactory: LabelMessageFactory) {

    private companion object {
        val log: KLogger = KotlinLogging.logger {  }
    }

    /**
     * Throws IncorrectExcelMarkException for a bad mark sheet, RoleBusinessValidationException for
     * invalid roles or rights, and SheetNotFoundException when a labelled sheet is absent.
     */
    fun read(workbook: Workbook, existedRights: Set<String>): ReadRolesResult {
        readMarkSheet(workbook)?.let { validateMark(it) }

        val roles = mapRoles(
            validateRoles(
                readSheet(workbook, RoleConstants.Excel.ROLES_HEADERS.size, "roles.excel.sheet.title")
        ))
        val roleRights =
            mapRolesRights(
                validateRolesRights(
                    readSheet(workbook, RoleConstants.Excel.ROLES_RIGHTS_HEADERS.size, "roles-rights.excel.sheet.title"),
                    roles
                )
            )

        return ReadRolesResult(
            roles = roles,
            rolesRights = ignoreNonExistentRights(roleRights, existedRights),
        )
    }

    /**
     * Returns the same sheet unchanged so the call can be nested directly inside mapRoles.
     */
    private fun validateRoles(sheetData: SheetData): SheetData {
        val validator = ImportRolesValidator(sheetData, labelMessageFactory)
        val result = validator.validate()
        if (result.isError()) {
            throw RoleBusinessValidationException(result)
        }
        return sheetData
    }

    /**
     * Rights rows are checked against the role codes from the roles sheet, so a right naming a
     * role absent from that sheet is reported here.
     */
    private fun validateRolesRights(sheetData: SheetData, roles: List<ReadRolesResult.Role>): SheetData {
        val validator = ImportRolesRightsValidator(sheetData, labelMessageFactory, rolesCodes = rolesCodes(roles))
        val result = validator.validate()
        if (result.isError()) {
            throw RoleBusinessValidationException(result)
        }
        return sheetData
    }

    private fun rolesCodes(roles: List<ReadRolesResult.Role>): Set<String> {
        // Converting to a set collapses duplicate role codes into one entry.
        return roles.map { it.code }.toSet()
    }

    private fun mapRoles(sheetData: SheetData): List<ReadRolesResult.Role> {
        // The first row is skipped as the header.
        val data = sheetData.rows.drop(1)
        // Column 0 holds the role code and column 1 the description.
        return data
            .map { ReadRolesResult.Role(
                code = it.row[0],
                description = it.row[1],
            ) }
    }

    private fun mapRolesRights(sheetData: SheetData): List<ReadRolesResult.RoleRight> {
        // As in mapRoles, the header row is dropped first.
        val data = sheetData.rows.drop(1)
        return data
            .map { ReadRolesResult.RoleRight(
                roleCode = it.row[0],
                rightCode = it.row[1]
                    .let { GrantAliaser.toOrigin(it) },
            ) }
    }

    /**
     *   It is valid for the Mark sheet to be missing entirely
     */
    private fun readMarkSheet(workbook: Workbook): SheetData? {
        // Workbook.getSheet returns null when no sheet has this name, which makes the method
        // return null and skips validation.
        val sheet = workbook.getSheet(SheetMark.SHEET_NAME) ?: return null
        // The mark sheet is read with a header count of 1.
        return SheetData(sheet, 1)
    }

    private fun validateMark(sheetData: SheetData) {
        val validator = ImportRolesMarkValidator(sheetData)
        val result = validator.validate()
        if (result.isError()) {
            throw IncorrectExcelMarkException(result)
        }
    }

    private fun readSheet(workbook: Workbook, headersCount: Int, sheetLabel: String): SheetData {
        // The sheet name is a label resolved through labelMessageFactory, so the workbook must use
        // the same label text to be found.
        val sheetName = labelMessageFactory.create(sheetLabel)
        return workbook.getSheet(sheetName)
            ?.let { SheetData(it, headersCount) }
            ?: throw SheetNotFoundException(sheetName)
    }

    /**
     * Drops only unknown rights, with a warning for each; duplicates pass through. Example:
     * existedRights {A}, rows (r1,A) and (r1,B) gives [(r1,A)] and one warning for B.
     */
    private fun ignoreNonExistentRights(roleRights: List<ReadRolesResult.RoleRight>, existedRights: Set<String>): List<ReadRolesResult.RoleRight> {
        return roleRights
            .filter {
                val existed = existedRights.contains(it.rightCode)
                if (!existed) {
                    log.warn { "Cannot assign a non-existent right ${it.rightCode} to role ${it.roleCode}" }
                }
                existed
            }
    }


}
