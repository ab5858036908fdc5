/*
 * Deletes a user by login in a fixed order: an access check for that login, then validation
 * against the user's current status, then a DeleteUserEvent sent to the delete port. validate
 * reads the status through the status port and passes it with the command to DeleteUserValidator.
 * An error result is raised as UserBusinessValidationException, so the delete port is reached only
 * when validation passes.
 */
package io.oblevik.studio.app.user.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.user.dto.DeleteUserCommand
import io.oblevik.studio.app.user.dto.DeleteUserResult
import io.oblevik.studio.app.user.out.port.DeleteUserEvent
import io.oblevik.studio.app.user.out.port.DeleteUserPort
import io.oblevik.studio.app.user.out.port.GetUserStatusEvent
import io.oblevik.studio.app.user.out.port.GetUserStatusPort
import io.oblevik.studio.app.user.usecase.validation.DeleteUserValidator
import io.oblevik.studio.app.user.usecase.validation.UserBusinessValidationException

class DeleteUserUseCase(
    private val deleteUserPort: DeleteUserPort,
    private val getUserStatusPort: GetUserStatusPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<DeleteUserCommand, DeleteUserResult> {

    override fun handle(input: DeleteUserCommand): DeleteUserResult {
        authorizationFacade.checkDeleteUserAccess(input.userLogin)
        validate(input)
        val event = DeleteUserEvent(input.userLogin)

        deleteUserPort.handle(event)

        return DeleteUserResult.SUCCESS
    }

    private fun validate(command: DeleteUserCommand) {
        // The status is fetched on every call, so validation sees the user's state at the time of
        // this request.
        val currentStatus = getUserStatusPort.handle(GetUserStatusEvent(command.userLogin))
        val validationResult = DeleteUserValidator(command, currentStatus).validate()
        if (validationResult.isError()) {
            throw UserBusinessValidationException(validationResult)
        }
    }
}
