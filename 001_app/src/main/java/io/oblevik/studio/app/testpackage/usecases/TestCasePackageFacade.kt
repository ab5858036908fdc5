/*
 * Declares the application-side entry point for test case package operations: listing, fetching,
 * creating, running, converting, exporting, updating and deleting. It extends TestCasePackagePort
 * and redeclares eight of its functions as overrides with the same signatures, adding no members
 * of its own, so any implementation serves both types. Each operation takes one query or command
 * object and returns its matching result type.
 */
package io.oblevik.studio.app.testpackage.usecases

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
import io.oblevik.studio.app.testpackage.`in`.port.TestCasePackagePort

interface TestCasePackageFacade : TestCasePackagePort {

    override fun getTestCasePackageList(query: GetTestCasePackageListQuery): GetTestCasePackageListResult

    /**
     * Its query and result types are the input and output of GetTestCasePackageUseCase.
     */
    override fun getTestCasePackage(query: GetTestCasePackageQuery): GetTestCasePackageResult

    override fun createTestCasePackage(command: CreateTestCasePackageCommand): CreateTestCasePackageResult

    /**
     * Its command and result types are the input and output of RunTestCasePackageUseCase.
     */
    override fun runTestCasePackage(command: RunTestCasePackageCommand): RunTestCasePackageResult

    override fun convertTestCasePackage(command: ConvertTestCasePackageCommand): ConvertTestCasePackageResult

    override fun exportTestCasePackage(command: ExportTestCasePackageCommand): ExportTestCasePackageResult

    /**
     * Its command and result types are the input and output of UpdateTestCasePackageUseCase.
     */
    override fun updateTestCasePackage(command: UpdateTestCasePackageCommand): UpdateTestCasePackageResult

    override fun deleteTestCasePackage(command: DeleteTestCasePackageCommand): DeleteTestCasePackageResult
}
