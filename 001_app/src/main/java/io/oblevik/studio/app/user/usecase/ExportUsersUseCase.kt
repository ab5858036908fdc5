/*
 * Exports all users as a spreadsheet file: after the access check it reads the full list, lets
 * UsersExcelCreator build a workbook and returns the written bytes.
 */
package io.oblevik.studio.app.user.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.user.dto.ExportUsersCommand
import io.oblevik.studio.app.user.dto.ExportUsersResult
import io.oblevik.studio.app.user.out.port.GetUserListEvent
import io.oblevik.studio.app.user.out.port.GetUserListPort
import java.io.ByteArrayOutputStream

class ExportUsersUseCase(
    private val getUserListPort: GetUserListPort,
    private val labelMessageFactory: LabelMessageFactory,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<ExportUsersCommand, ExportUsersResult> {

    override fun handle(input: ExportUsersCommand): ExportUsersResult {
        authorizationFacade.checkExportUsersAccess()
        val users = getUserListPort.handle(GetUserListEvent())
        val output = ByteArrayOutputStream()
        // use closes the workbook after writing, also when writing throws.
        UsersExcelCreator(labelMessageFactory).create(users).use { it.write(output) }
        // The whole file is held in memory; the byte stream needs no closing.
        return ExportUsersResult(content = output.toByteArray())
    }
}
