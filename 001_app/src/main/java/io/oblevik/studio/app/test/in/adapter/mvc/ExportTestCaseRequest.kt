/*
 * Binds an export request body and turns it into an ExportTestCaseCommand, mapping each nested
 * request list item by item in the same order.
 */
package io.oblevik.studio.app.test.`in`.adapter.mvc

import io.oblevik.studio.app.test.dto.ExportTestCaseCommand
import io.oblevik.studio.app.test.dto.TestCaseCommand
import io.oblevik.studio.domain.test.vo.ColumnDelimiter
import io.oblevik.studio.domain.test.vo.ComputedResult
import io.oblevik.studio.domain.test.vo.ResultType

import jakarta.validation.Valid
import jakarta.validation.constraints.NotBlank

data class ExportTestCaseRequest(
    val name: String = "",
    @field:Valid val elements: List<ElementRequest>,
    @field:Valid val arguments: List<ArgumentRequest>,
    val columnDelimiter: ColumnDelimiter?,
    @field:Valid val elementResults: List<ElementResultRequest>,
    val old: Boolean,
) {
    data class ElementResultRequest(
        @field:NotBlank val code: String,
        val resultType: ResultType,
        val computedResult: ComputedResult?,
    )

    /**
     * Performs no checks of its own: a missing columnDelimiter becomes VERTICAL_BAR and every
     * other field is copied as it is.
     */
    fun toCommand(): ExportTestCaseCommand {
        return ExportTestCaseCommand(
            name = name,
            elements = elements.map { TestCaseCommand.Element(it.code, it.type, it.expectedResult) },
            arguments = arguments.map { TestCaseCommand.Argument(it.code, it.type, it.value) },
            columnDelimiter = columnDelimiter ?: ColumnDelimiter.VERTICAL_BAR,
            elementResults = elementResults.map { ExportTestCaseCommand.ElementResultCommand(it.code, it.resultType, it.computedResult) },
            old = old,
        )
    }
}
