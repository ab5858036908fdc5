/*
 * Reads tags from a spreadsheet and stores them through ImportTagsPort, after the import access
 * check.
 */
package io.oblevik.studio.app.tag.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.tag.dto.ImportTagListCommand
import io.oblevik.studio.app.tag.dto.ImportTagListResult
import io.oblevik.studio.app.tag.out.port.ImportTagsEvent
import io.oblevik.studio.app.tag.out.port.ImportTagsPort
import org.apache.poi.ss.usermodel.WorkbookFactory

class ImportTagListUseCase(
    private val tagsExcelReader: TagsExcelReader,
    private val importTagsPort: ImportTagsPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<ImportTagListCommand, ImportTagListResult> {

    override fun handle(input: ImportTagListCommand): ImportTagListResult {
        authorizationFacade.checkImportTagsAccess()
        // WorkbookFactory detects the file format from the stream, and use closes the workbook
        // once TagsExcelReader has read it. A read error propagates before anything is stored.
        val tags = WorkbookFactory.create(input.file).use(tagsExcelReader::read)
        importTagsPort.handle(ImportTagsEvent(tags))
        return ImportTagListResult.SUCCESS
    }
}
