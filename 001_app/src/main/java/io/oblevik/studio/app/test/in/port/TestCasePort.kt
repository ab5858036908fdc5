/*
 * Declares the inbound operations on test cases: reading one or many, creating, updating,
 * deleting, running, converting from a file, exporting and loading arguments. Each operation takes
 * a query object for reads or a command object for changes, and returns its own result type. The
 * interface itself imposes no order of calls.
 */
package io.oblevik.studio.app.test.`in`.port

import io.oblevik.studio.app.test.dto.ConvertTestCaseCommand
import io.oblevik.studio.app.test.dto.ConvertTestCaseResult
import io.oblevik.studio.app.test.dto.CreateTestCaseCommand
import io.oblevik.studio.app.test.dto.CreateTestCaseResult
import io.oblevik.studio.app.test.dto.DeleteTestCaseCommand
import io.oblevik.studio.app.test.dto.DeleteTestCaseResult
import io.oblevik.studio.app.test.dto.ExportTestCaseCommand
import io.oblevik.studio.app.test.dto.ExportTestCaseResult
import io.oblevik.studio.app.test.dto.GetTestCaseListQuery
import io.oblevik.studio.app.test.dto.GetTestCaseListResult
import io.oblevik.studio.app.test.dto.GetTestCaseQuery
import io.oblevik.studio.app.test.dto.GetTestCaseResult
import io.oblevik.studio.app.test.dto.LoadTestArgumentsQuery
import io.oblevik.studio.app.test.dto.LoadTestArgumentsResult
import io.oblevik.studio.app.test.dto.RunTestCaseCommand
import io.oblevik.studio.app.test.dto.RunTestCaseResult
import io.oblevik.studio.app.test.dto.UpdateTestCaseCommand
import io.oblevik.studio.app.test.dto.UpdateTestCaseResult

interface TestCasePort {

    fun getTestCase(query: GetTestCaseQuery): GetTestCaseResult

    fun runTestCase(command: RunTestCaseCommand): RunTestCaseResult

    fun updateTestCase(command: UpdateTestCaseCommand): UpdateTestCaseResult

    fun deleteTestCase(command: DeleteTestCaseCommand): DeleteTestCaseResult

    fun convertTestCase(command: ConvertTestCaseCommand): ConvertTestCaseResult

    /**
     * This is the only operation that returns a collection: a list of GetTestCaseListResult items
     * instead of one wrapping result.
     */
    fun getTestCaseList(query: GetTestCaseListQuery): List<GetTestCaseListResult>

    fun createTestCase(command: CreateTestCaseCommand): CreateTestCaseResult

    fun exportTestCase(command: ExportTestCaseCommand): ExportTestCaseResult

    /**
     * Its query is also what LoadTestArgumentsEvent.from turns into the outbound event.
     */
    fun loadTestArguments(query: LoadTestArgumentsQuery): LoadTestArgumentsResult
}
