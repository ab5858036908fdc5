/*
 * Activates a user account in four steps: an access check, a read of the user's current status,
 * validation of the command against that status, and then an ActivateUserEvent sent to
 * ActivateUserPort. The status is fetched through GetUserStatusPort, so ActivateUserValidator can
 * reject activations the current status does not allow. A failed validation throws
 * UserBusinessValidationException before the activation port is called.
 */
package io.oblevik.studio.app.user.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.user.dto.ActivateUserCommand
import io.oblevik.studio.app.user.dto.ActivateUserResult
import io.oblevik.studio.app.user.out.port.ActivateUserEvent
import io.oblevik.studio.app.user.out.port.ActivateUserPort
import io.oblevik.studio.app.user.out.port.GetUserStatusEvent
import io.oblevik.studio.app.user.out.port.GetUserStatusPort
import io.oblevik.studio.app.user.usecase.validation.ActivateUserValidator
import io.oblevik.studio.app.user.usecase.validation.UserBusinessValidationException

class ActivateUserUseCase(
    private val activateUserPort: ActivateUserPort,
    private val getUserStatusPort: GetUserStatusPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<ActivateUserCommand, ActivateUserResult> {

    override fun handle(input: ActivateUserCommand): ActivateUserResult {
        // Authorization check
        authorizationFacade.checkActivateUserAccess()

        // Runs after the access check, so an unauthorized caller triggers no status lookup.
        validate(input)

        val event = ActivateUserEvent(
            userLogin = input.userLogin
        )
        activateUserPort.handle(event)

        // Reached only when no earlier step threw, so SUCCESS always means the event was handed to
        // the port.
        return ActivateUserResult.SUCCESS
    }

    private fun validate(
        command: ActivateUserCommand
    ) {
        val currentStatus = getUserStatusPort.handle(
            GetUserStatusEvent(
                userLogin = command.userLogin
            )
        )
        val validation = ActivateUserValidator(command, currentStatus).validate()
        // An error result stops the flow here, so an invalid activation never reaches
        // activateUserPort.
        if (validation.isError()) throw UserBusinessValidationException(validation)
    }
}
