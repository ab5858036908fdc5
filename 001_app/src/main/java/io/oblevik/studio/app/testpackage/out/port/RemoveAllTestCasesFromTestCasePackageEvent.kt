/*
 * Carries the package name from the removal command to the outbound port.
 */
package io.oblevik.studio.app.testpackage.out.port

import io.oblevik.studio.app.testpackage.dto.RemoveAllTestCasesFromTestCasePackageCommand

data class RemoveAllTestCasesFromTestCasePackageEvent(val name: String) {
  companion object {
    /**
     * Only name is copied from the command into the event.
     */
    fun from(command: RemoveAllTestCasesFromTestCasePackageCommand): RemoveAllTestCasesFromTestCasePackageEvent =
      RemoveAllTestCasesFromTestCasePackageEvent(
        name = command.name,
      )
  }
}
