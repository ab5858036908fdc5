/*
 * Changes a user's password in a fixed order: access check, validation with
 * PasswordConstraintsChecker, then the write through ChangeUserPasswordPort. A failure at any step
 * throws and skips the rest.
 */
package io.oblevik.studio.app.user.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.security.PasswordConstraintsChecker
import io.oblevik.studio.app.user.dto.ChangeUserPasswordCommand
import io.oblevik.studio.app.user.dto.UpdatePasswordResult
import io.oblevik.studio.app.user.out.port.ChangeUserPasswordEvent
import io.oblevik.studio.app.user.out.port.ChangeUserPasswordPort
import io.oblevik.studio.app.user.usecase.validation.PasswordValidator
import io.oblevik.studio.app.user.usecase.validation.UserBusinessValidationException

class ChangeUserPasswordUseCase(
    private val changeUserPasswordPort: ChangeUserPasswordPort,
    private val authorizationFacade: AuthorizationFacade,
    private val passwordConstraintsChecker: PasswordConstraintsChecker
) : UseCase<ChangeUserPasswordCommand, UpdatePasswordResult> {

    override fun handle(input: ChangeUserPasswordCommand): UpdatePasswordResult {
        // Runs first, so a caller without the right gets no validation messages.
        authorizationFacade.checkChangeUserPasswordAccess()
        val validation = PasswordValidator(input.password, passwordConstraintsChecker).validate()
        // An invalid password stops here, before the port, so the stored password stays unchanged.
        if (validation.isError()) throw UserBusinessValidationException(validation)
        changeUserPasswordPort.handle(ChangeUserPasswordEvent(input.userLogin, input.password))
        // Always SUCCESS; failures surface only as exceptions.
        return UpdatePasswordResult.SUCCESS
    }
}
