/*
 * Implements TestCasePackageFacade as a pure delegator: each of its nine operations passes the
 * query or command to the one use case injected for it and returns that use case's result
 * unchanged. The class keeps no state besides these references. It adds no checks, mapping or
 * error handling, so any exception thrown by a use case reaches the caller directly. Access checks
 * happen inside the use cases, as the removal use case shows with its update-access check.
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
import io.oblevik.studio.app.testpackage.dto.RemoveAllTestCasesFromTestCasePackageCommand
import io.oblevik.studio.app.testpackage.dto.RemoveAllTestCasesFromTestCasePackageResult
import io.oblevik.studio.app.testpackage.dto.RunTestCasePackageCommand
import io.oblevik.studio.app.testpackage.dto.RunTestCasePackageResult
import io.oblevik.studio.app.testpackage.dto.UpdateTestCasePackageCommand
import io.oblevik.studio.app.testpackage.dto.UpdateTestCasePackageResult

/**
 * Each constructor parameter serves exactly one facade method, so adding an operation means adding
 * a use case here and a matching override below.
 */
class DefaultTestCasePackageFacade(
  private val getTestCasePackageListUseCase: GetTestCasePackageListUseCase,
  private val getTestCasePackageUseCase: GetTestCasePackageUseCase,
  private val createTestCasePackageUseCase: CreateTestCasePackageUseCase,
  private val runTestCasePackageUseCase: RunTestCasePackageUseCase,
  private val convertTestCasePackageUseCase: ConvertTestCasePackageUseCase,
  private val exportTestCasePackageUseCase: ExportTestCasePackageUseCase,
  private val updateTestCasePackageUseCase: UpdateTestCasePackageUseCase,
  private val deleteTestCasePackageUseCase: DeleteTestCasePackageUseCase,
  private val removeAllTestCasesFromTestCasePackageUseCase: RemoveAllTestCasesFromTestCasePackageUseCase,
) : TestCasePackageFacade {

  /**
   * Read operations take query objects and the rest take commands. That split comes from the DTO
   * types; nothing here enforces it.
   */
  override fun getTestCasePackageList(query: GetTestCasePackageListQuery): GetTestCasePackageListResult =
    getTestCasePackageListUseCase.handle(query)

  override fun getTestCasePackage(query: GetTestCasePackageQuery): GetTestCasePackageResult =
    getTestCasePackageUseCase.handle(query)

  override fun createTestCasePackage(command: CreateTestCasePackageCommand): CreateTestCasePackageResult =
    createTestCasePackageUseCase.handle(command)

  /**
   * Running a package follows the same pass-through path, so any work or failure belongs to the
   * run use case.
   */
  override fun runTestCasePackage(command: RunTestCasePackageCommand): RunTestCasePackageResult =
    runTestCasePackageUseCase.handle(command)

  override fun convertTestCasePackage(command: ConvertTestCasePackageCommand): ConvertTestCasePackageResult =
    convertTestCasePackageUseCase.handle(command)

  override fun exportTestCasePackage(command: ExportTestCasePackageCommand): ExportTestCasePackageResult =
    exportTestCasePackageUseCase.handle(command)

  override fun updateTestCasePackage(command: UpdateTestCasePackageCommand): UpdateTestCasePackageResult =
    updateTestCasePackageUseCase.handle(command)

  override fun deleteTestCasePackage(command: DeleteTestCasePackageCommand): DeleteTestCasePackageResult =
    deleteTestCasePackageUseCase.handle(command)

  /**
   * The removal use case checks update access before it emits its event, so callers of this facade
   * go through that check.
   */
  override fun removeAllTestCasesFromTestCasePackage(command: RemoveAllTestCasesFromTestCasePackageCommand): RemoveAllTestCasesFromTestCasePackageResult =
    removeAllTestCasesFromTestCasePackageUseCase.handle(command)
}
