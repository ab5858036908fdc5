/*
 * Builds the outbound export event from an export command. Each command test case is carried
 * twice: once as passed through TestCaseEventMapper and once unchanged. The event also carries the
 * command's old flag and a default tolerance.
 */
package io.oblevik.studio.app.testpackage.out.port

import io.oblevik.studio.app.testpackage.dto.ExportTestCasePackageCommand
import io.oblevik.studio.app.testpackage.dto.NamedTestCaseWithResult
import io.oblevik.studio.domain.test.NamedTestCase
import io.oblevik.studio.domain.test.vo.ComputedResult
import io.oblevik.studio.domain.test.vo.ResultType
import io.oblevik.studio.domain.test.vo.Tolerance

data class ExportTestCasePackageEvent(
    val tolerance: Tolerance,
    val testCasesWithResults: List<Pair<NamedTestCase, List<ElementResultEvent>>>,
    val testCases: List<NamedTestCaseWithResult>,
    val old: Boolean
) {

    /**
     * Result for one element, paired with each mapped test case. Both the result type and the
     * computed result may be null.
     */
    data class ElementResultEvent(
        val code: String,
        val resultType: ResultType?,
        val computedResult: ComputedResult?,
    )

    companion object {
        fun from(command: ExportTestCasePackageCommand): ExportTestCasePackageEvent {
            return ExportTestCasePackageEvent(
                tolerance = Tolerance.default(),
                testCasesWithResults = command.testCases.map { TestCaseEventMapper.from(it) },
                testCases = command.testCases,
                old = command.old
            )
        }
    }
}
