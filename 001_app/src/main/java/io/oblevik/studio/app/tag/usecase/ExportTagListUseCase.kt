/*
 * Builds a spreadsheet of all stored tags for a caller who passes the export access check, and
 * returns its bytes.
 */
package io.oblevik.studio.app.tag.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.tag.dto.ExportTagListCommand
import io.oblevik.studio.app.tag.dto.ExportTagListResult
import io.oblevik.studio.app.tag.out.GetTagListEvent
import io.oblevik.studio.app.tag.out.port.GetTagListPort
import java.io.ByteArrayOutputStream

class ExportTagListUseCase(
    private val getTagListPort: GetTagListPort,
    private val labelMessageFactory: LabelMessageFactory,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<ExportTagListCommand, ExportTagListResult> {

    override fun handle(input: ExportTagListCommand): ExportTagListResult {
        authorizationFacade.checkExportTagsAccess()
        // Usage counts are not requested, so only the names and access-control flags reach the
        // sheet, in name order.
        val tags = getTagListPort.handle(GetTagListEvent()).map { it.tag }
        val out = ByteArrayOutputStream()
        // use closes the workbook after write, and the whole file is written into memory before
        // its bytes are returned.
        TagsExcelCreator(labelMessageFactory).create(tags).use { it.write(out) }
        return ExportTagListResult(out.toByteArray())
    }
}
