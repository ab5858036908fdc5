/*
 * Declares the inbound operations on test case packages: listing, fetching, running, creating,
 * converting, exporting, updating and deleting them. Each operation takes one query or command
 * object and returns its own result type. Callers therefore depend only on these types, not on how
 * an operation is carried out. The two read operations take queries, and the six others take
 * commands.
 */
package io.oblevik.studio.app.testpackage.`in`.port

import io.oblevik.studio.app.testpackage.dto.ConvertTestCasePackageCommand
import io.oblevik.studio.app.testpackage.dto.ConvertTestCasePackageResult
import io.oblevik.studio.app.testpackage.dto.CreateTestCasePackageCommand
import io.oblevik.studio.app.testpackage.dto.CreateTestCasePackageResult
import io.oblevik.studio.app.testpackage.dto.DeleteTestCasePackageCommand
import io.oblevik.studio.app.testpackage.dto.DeleteTestCasePackageResult
import io.oblevik.studio.app.testpackage.dto.ExportTestCasePackageCommand
import io.oblevik.studio.app.testpackage.dto.ExportTestCasePackageResult
import io.oblevik.studio.app.testpackage.dto.GetTestCasePackageListQuery
import io.oblevik.studio.app.testpackage.dto.GetTestCasePackageListResult
import io.oblevik.studio.app.testpackage.dto.GetTestCasePackageQuery
import io.oblevik.studio.app.testpackage.dto.GetTestCasePackageResult
import io.oblevik.studio.app.testpackage.dto.RunTestCasePackageCommand
import io.oblevik.studio.app.testpackage.dto.RunTestCasePackageResult
import io.oblevik.studio.app.testpackage.dto.UpdateTestCasePackageCommand
import io.oblevik.studio.app.testpackage.dto.UpdateTestCasePackageResult

interface TestCasePackagePort {

    /**
     * The list operation takes a query object, yet the outbound list event has no fields. No
     * parameter from this query can reach the list lookup through that event.
     */
    fun getTestCasePackageList(query: GetTestCasePackageListQuery): GetTestCasePackageListResult

    fun getTestCasePackage(query: GetTestCasePackageQuery): GetTestCasePackageResult

    fun runTestCasePackage(command: RunTestCasePackageCommand): RunTestCasePackageResult

    fun createTestCasePackage(command: CreateTestCasePackageCommand): CreateTestCasePackageResult

    fun convertTestCasePackage(command: ConvertTestCasePackageCommand): ConvertTestCasePackageResult

    fun exportTestCasePackage(command: ExportTestCasePackageCommand): ExportTestCasePackageResult

    fun updateTestCasePackage(command: UpdateTestCasePackageCommand): UpdateTestCasePackageResult

    fun deleteTestCasePackage(command: DeleteTestCasePackageCommand): DeleteTestCasePackageResult

}
