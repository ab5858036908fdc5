/*
 * Outbound delete event that holds only the package name. The from function copies the name
 * unchanged from the delete command, with no check on it.
 */
package io.oblevik.studio.app.testpackage.out.port

import io.oblevik.studio.app.testpackage.dto.DeleteTestCasePackageCommand

data class DeleteTestCasePackageEvent(
    val name: String
) {
    companion object {
        fun from(command: DeleteTestCasePackageCommand): DeleteTestCasePackageEvent {
            return DeleteTestCasePackageEvent(
                name = command.name
            )
        }
    }
}
