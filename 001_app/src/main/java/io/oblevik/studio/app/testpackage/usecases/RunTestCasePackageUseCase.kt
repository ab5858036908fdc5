/*
 * Runs a test case package through the run port and wraps the per-case results. handle turns the
 * command into a port event, then maps each returned TestCaseResult, in the same order, into the
 * result's testCases list.
 */
package io.oblevik.studio.app.testpackage.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.testpackage.dto.RunTestCasePackageCommand
import io.oblevik.studio.app.testpackage.dto.RunTestCasePackageResult
import io.oblevik.studio.app.testpackage.out.port.RunTestCasePackageEvent
import io.oblevik.studio.app.testpackage.out.port.RunTestCasePackagePort
import io.oblevik.studio.domain.test.TestCaseResult

class RunTestCasePackageUseCase(
        private val runTestCasePackagePort: RunTestCasePackagePort
) : UseCase<RunTestCasePackageCommand, RunTestCasePackageResult> {

    override fun handle(input: RunTestCasePackageCommand): RunTestCasePackageResult {

        val event = RunTestCasePackageEvent.from(input)
        val testCases = runTestCasePackagePort.handle(event)

        return RunTestCasePackageResult(
                testCases = testCases.map { toResult(it) }
        )
    }

    /**
     * Builds a new TestCaseResult from the same six field values, so the wrapped list holds new
     * instances rather than the objects the port returned.
     */
    private fun toResult(result: TestCaseResult): TestCaseResult {
        return TestCaseResult(
                failures = result.failures,
                errors = result.errors,
                successes = result.successes,
                evaluationTime = result.evaluationTime,
                elements = result.elements,
                arguments = result.arguments
        )
    }
}
