/*
 * Blocks a user account in the same order as activation: an access check, a status lookup through
 * GetUserStatusPort, validation by BlockUserValidator, and then a BlockUserEvent sent to
 * BlockUserPort. A failed validation throws UserBusinessValidationException, and in that case the
 * block port is never called. Any step that throws prevents the SUCCESS result from being
 * returned.
 */
package io.oblevik.studio.app.user.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.user.dto.BlockUserCommand
import io.oblevik.studio.app.user.dto.BlockUserResult
import io.oblevik.studio.app.user.out.port.BlockUserEvent
import io.oblevik.studio.app.user.out.port.BlockUserPort
import io.oblevik.studio.app.user.out.port.GetUserStatusEvent
import io.oblevik.studio.app.user.out.port.GetUserStatusPort
import io.oblevik.studio.app.user.usecase.validation.BlockUserValidator
import io.oblevik.studio.app.user.usecase.validation.UserBusinessValidationException

class BlockUserUseCase(
    private val blockUserPort: BlockUserPort,
    private val getUserStatusPort: GetUserStatusPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<BlockUserCommand, BlockUserResult> {

    override fun handle(input: BlockUserCommand): BlockUserResult {
        // Authorization check
        authorizationFacade.checkBlockUserAccess(input.userLogin)

        validate(input)

        val event = BlockUserEvent(
            userLogin = input.userLogin
        )
        blockUserPort.handle(event)

        return BlockUserResult.SUCCESS
    }

    private fun validate(
        command: BlockUserCommand
    ) {
        val currentStatus = getUserStatusPort.handle(
            GetUserStatusEvent(
                userLogin = command.userLogin
            )
        )
        val validation = BlockUserValidator(command, currentStatus).validate()
        // Throwing here keeps blockUserPort from receiving an event for a status the validator
        // rejects.
        if (validation.isError()) throw UserBusinessValidationException(validation)
    }
}
