/*
 * Converts an uploaded spreadsheet into a test case result. The input is first copied into a byte
 * stream that can be rewound, and then opened as a workbook. If the workbook has a mark sheet, the
 * mark is validated and the in-process Excel reader builds the result. Without a mark sheet, the
 * rewound raw bytes go to ConvertTestCasePort instead. A mark sheet that fails validation throws
 * and does not fall back to the port.
 */
package io.oblevik.studio.app.test.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.common.validation.excel.SheetData
import io.oblevik.studio.app.common.validation.excel.mark.SheetMark
import io.oblevik.studio.app.common.validation.excel.mark.SheetMarkType
import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.IncorrectExcelMarkException
import io.oblevik.studio.app.test.dto.ConvertTestCaseCommand
import io.oblevik.studio.app.test.dto.ConvertTestCaseResult
import io.oblevik.studio.app.test.out.port.ConvertTestCaseEvent
import io.oblevik.studio.app.test.out.port.ConvertTestCasePort
import io.oblevik.studio.app.testpackage.usecases.convert.ConvertTestCaseBusinessValidationException
import io.oblevik.studio.app.testpackage.usecases.convert.ConvertTestCaseMarkValidator
import io.oblevik.studio.app.testpackage.usecases.convert.TestCasesExcelReader
import io.oblevik.studio.app.utils.StreamCopyUtils
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationResult
import io.oblevik.studio.app.validation.ValidationStatus
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.usermodel.WorkbookFactory
import java.io.ByteArrayInputStream
import java.io.InputStream

class ConvertTestCaseUseCase(
    private val convertTestCasePort: ConvertTestCasePort,

    private val testCasesExcelReader: TestCasesExcelReader
) : UseCase<ConvertTestCaseCommand, ConvertTestCaseResult> {

    /**
     * The use call closes the byte copy once conversion, including any port call, has finished.
     */
    override fun handle(input: ConvertTestCaseCommand): ConvertTestCaseResult =
        resettableStream(input.input).use { createWorkbook(it, input) }


    private fun createWorkbook(
        inputStream: ByteArrayInputStream,
        command: ConvertTestCaseCommand
    ): ConvertTestCaseResult {
        // Creating the workbook consumes the stream, which is why readOldFormat must rewind it
        // before the port reads it.
        val workbook: Workbook = WorkbookFactory.create(inputStream)

        // The workbook stays open across both branches and is closed afterwards, even when the
        // port handles the bytes.
        return workbook.use {
            when (hasCorrectMark(workbook)) {
                true -> readNewFormat(workbook, command.profileCode) ?: readOldFormat(inputStream, command.profileCode)
                false -> readOldFormat(inputStream, command.profileCode)
            }
        }
    }

    private fun resettableStream(inputStream: InputStream) = StreamCopyUtils.toByteArrayInputStream(inputStream)

    private fun readNewFormat(workbook: Workbook, profileCode: String?): ConvertTestCaseResult? {
        // The reader returns a pair. Its first part is a list of named test cases, and only the
        // first one is used. Its second part is passed through as the result's fourth argument.
        val importResult = testCasesExcelReader.read(workbook, profileCode)
        // An empty list throws EXCEL_TEST_CASE_ELEMENTS_NOT_FOUND.
        return importResult.first.firstOrNull()?.let {
            ConvertTestCaseResult(
                it.name,
                it.testCase.elements,
                it.testCase.arguments,
                importResult.second,
                it.testCase.columnDelimiter
            )
        } ?: throw ConvertTestCaseBusinessValidationException(
            ValidationResult(
                listOf(
                    ValidationMessage(
                        ValidationStatus.ERROR,
                        MessageCode.EXCEL_TEST_CASE_ELEMENTS_NOT_FOUND
                    )
                )
            )
        )
    }

    private fun readOldFormat(input: ByteArrayInputStream, profileCode: String?): ConvertTestCaseResult {
        // Rewinds the ByteArrayInputStream to its start so the port sees the whole file.
        input.reset()
        return convertTestCasePort.handle(ConvertTestCaseEvent(input, profileCode))
    }

    /**
     * Returns false only when there is no mark sheet. A present but invalid mark throws inside
     * validateMark, so a true result means the mark passed.
     */
    private fun hasCorrectMark(workbook: Workbook): Boolean =
        readMarkSheet(workbook)?.let {
            validateMark(it)
            true
        } ?: false

    private fun readMarkSheet(workbook: Workbook) =
        workbook.getSheet(SheetMark.SHEET_NAME)?.let { SheetData(it, 1) }

    private fun validateMark(data: SheetData) {
        ConvertTestCaseMarkValidator(data, SheetMarkType.TEST).validate().let {
            // Only an error result blocks conversion; any other validation outcome lets it
            // continue.
            if (it.isError()) throw IncorrectExcelMarkException(it)
        }
    }

}
