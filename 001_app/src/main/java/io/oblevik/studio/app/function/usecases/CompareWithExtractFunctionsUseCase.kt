/*
 * Checks the caller's right to compare, reads the uploaded file from its name and content, loads
 * the stored extracted function data for the command's profile, and returns the comparator's
 * status results for the two sets.
 */
package io.oblevik.studio.app.function.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.common.extract.ExtractComparisonStatusResult
import io.oblevik.studio.app.common.extract.ExtractExcelReader
import io.oblevik.studio.app.common.extract.ExtractedDataComparator
import io.oblevik.studio.app.function.dto.CompareWithExtractFunctionsCommand
import io.oblevik.studio.app.function.out.port.GetFunctionExtractedDataPort
import io.oblevik.studio.app.security.AuthorizationFacade

public class CompareWithExtractFunctionsUseCase(
    private val getFunctionExtractedDataPort: GetFunctionExtractedDataPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<CompareWithExtractFunctionsCommand, List<ExtractComparisonStatusResult>> {

    override fun handle(input: CompareWithExtractFunctionsCommand): List<ExtractComparisonStatusResult> {
        // The access check runs before any file reading or data loading, so a rejected caller
        // triggers neither.
        authorizationFacade.checkCompareWithExtractFunctionsAccess()
        val fromFile = ExtractExcelReader.read(input.fileName, input.file)
        val fromDb = getFunctionExtractedDataPort.handle(input.profileCode)

        return ExtractedDataComparator.compare(fromFile, fromDb)
    }
}
