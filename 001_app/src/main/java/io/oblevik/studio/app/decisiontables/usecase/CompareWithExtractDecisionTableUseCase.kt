/*
 * Checks compare access, then parses the uploaded Excel extract from the command's file name and
 * file content, fetches the stored extracted data for the command's profile code through the port,
 * and returns the comparator's status list for the two. The access check runs before the file is
 * read or the port is queried.
 */
package io.oblevik.studio.app.decisiontables.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.common.extract.ExtractComparisonStatusResult
import io.oblevik.studio.app.common.extract.ExtractExcelReader
import io.oblevik.studio.app.common.extract.ExtractedDataComparator
import io.oblevik.studio.app.decisiontables.dto.CompareWithExtractDecisionTableCommand
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTableExtractedDataPort
import io.oblevik.studio.app.security.AuthorizationFacade

class CompareWithExtractDecisionTableUseCase(
        private val getDecisionTableExtractedDataPort: GetDecisionTableExtractedDataPort,
        private val authorizationFacade: AuthorizationFacade
) : UseCase<CompareWithExtractDecisionTableCommand, List<ExtractComparisonStatusResult>> {

    override fun handle(input: CompareWithExtractDecisionTableCommand): List<ExtractComparisonStatusResult> {
        authorizationFacade.checkCompareWithExtractDecisionTablesAccess()

        val fromFile = ExtractExcelReader.read(input.fileName, input.file)
        val fromDB = getDecisionTableExtractedDataPort.handle(input.profileCode)

        // The list goes back exactly as ExtractedDataComparator.compare builds it, with the file
        // data as its first argument and the stored data as its second.
        return ExtractedDataComparator.compare(fromFile, fromDB)
    }
}
