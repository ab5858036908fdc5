/*
 * Deletes a test case. It checks access, converts the command to an event, then passes the event
 * to the port.
 */
package io.oblevik.studio.app.test.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.test.dto.DeleteTestCaseCommand
import io.oblevik.studio.app.test.dto.DeleteTestCaseResult
import io.oblevik.studio.app.test.out.port.DeleteTestCasePort

class DeleteTestCaseUseCase(private val deleteTestCasePort: DeleteTestCasePort,
                            private val authorizationFacade: AuthorizationFacade
) : UseCase<DeleteTestCaseCommand, DeleteTestCaseResult> {
    override fun handle(input: DeleteTestCaseCommand): DeleteTestCaseResult {
        authorizationFacade.checkDeleteTestCaseAccess()
        val event = input.toEvent()
        deleteTestCasePort.handle(event)
        // The port returns nothing, so the shared SUCCESS result is returned whenever the port
        // call completes without throwing.
        return DeleteTestCaseResult.SUCCESS
    }
}
