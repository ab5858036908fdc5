/*
 * Imports users from an uploaded spreadsheet. After the access check, it opens the upload as an
 * XLSX workbook and lets the reader turn it into users. The users are then handed to the import
 * port in a single event.
 */
package io.oblevik.studio.app.user.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.user.dto.ImportUsersCommand
import io.oblevik.studio.app.user.dto.ImportUsersResult
import io.oblevik.studio.app.user.out.port.ImportUsersEvent
import io.oblevik.studio.app.user.out.port.ImportUsersPort
import io.oblevik.studio.app.user.usecase.validation.UsersExcelReader
import org.apache.poi.xssf.usermodel.XSSFWorkbook

class ImportUsersUseCase(
    private val usersExcelReader: UsersExcelReader,
    private val importUsersPort: ImportUsersPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<ImportUsersCommand, ImportUsersResult> {

    override fun handle(input: ImportUsersCommand): ImportUsersResult {
        authorizationFacade.checkImportUsersAccess()
        // `use` closes the workbook once the reader returns or throws, so all reading must finish
        // inside this block.
        val users = XSSFWorkbook(input.file).use { usersExcelReader.read(it) }
        importUsersPort.handle(ImportUsersEvent(users))
        // The same fixed success value is returned whenever the steps above return without
        // throwing.
        return ImportUsersResult.SUCCESS
    }
}
