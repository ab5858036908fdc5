/*
 * Carries a named test case, plus the result recorded for each element, into the export flow on
 * top of the shared test case command fields.
 */
package io.oblevik.studio.app.test.dto

import io.oblevik.studio.domain.test.vo.ColumnDelimiter
import io.oblevik.studio.domain.test.vo.ComputedResult
import io.oblevik.studio.domain.test.vo.ResultType

/**
 * Always passes null as the base class's last constructor argument, while elementResults and old
 * are kept only here.
 */
class ExportTestCaseCommand(
    name: String,
    elements: List<TestCaseCommand.Element>,
    arguments: List<TestCaseCommand.Argument>,
    columnDelimiter: ColumnDelimiter,
    val elementResults: List<ElementResultCommand>,
    val old: Boolean,
): TestCaseCommand(name, elements, arguments, columnDelimiter, null) {
    data class ElementResultCommand(
        val code: String,
        val resultType: ResultType,
        val computedResult: ComputedResult?,
    )
}
