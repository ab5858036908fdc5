/*
 * Handles the command to clear a test case package. It first requires update access, then turns
 * the command into an event that holds only the package name and passes it to the outbound port.
 */
package io.oblevik.studio.app.testpackage.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.testpackage.dto.RemoveAllTestCasesFromTestCasePackageCommand
import io.oblevik.studio.app.testpackage.dto.RemoveAllTestCasesFromTestCasePackageResult
import io.oblevik.studio.app.testpackage.out.port.RemoveAllTestCasesFromTestCasePackageEvent
import io.oblevik.studio.app.testpackage.out.port.RemoveAllTestCasesFromTestCasePackagePort

class RemoveAllTestCasesFromTestCasePackageUseCase(
  private val removeAllTestCasesFromTestCasePackagePort: RemoveAllTestCasesFromTestCasePackagePort,
  private val authorizationFacade: AuthorizationFacade,
) : UseCase<RemoveAllTestCasesFromTestCasePackageCommand, RemoveAllTestCasesFromTestCasePackageResult> {

  override fun handle(input: RemoveAllTestCasesFromTestCasePackageCommand): RemoveAllTestCasesFromTestCasePackageResult {
    // This runs before the port call, so an unauthorized caller never reaches the port.
    authorizationFacade.checkUpdateTestCasePackageAccess()
    removeAllTestCasesFromTestCasePackagePort.handle(
      RemoveAllTestCasesFromTestCasePackageEvent.from(input)
    )
    // SUCCESS is returned whenever the port returns without throwing; failures show up only as
    // exceptions.
    return RemoveAllTestCasesFromTestCasePackageResult.SUCCESS
  }
}
