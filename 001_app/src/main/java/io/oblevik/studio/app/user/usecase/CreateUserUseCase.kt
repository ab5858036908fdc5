/*
 * Creates a user: it checks access, validates the password only when one is given, then passes the
 * command unchanged to CreateUserPort.
 */
package io.oblevik.studio.app.user.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.security.PasswordConstraintsChecker
import io.oblevik.studio.app.user.dto.CreateUserCommand
import io.oblevik.studio.app.user.dto.CreateUserResult
import io.oblevik.studio.app.user.out.port.CreateUserEvent
import io.oblevik.studio.app.user.out.port.CreateUserPort
import io.oblevik.studio.app.user.usecase.validation.PasswordValidator
import io.oblevik.studio.app.user.usecase.validation.UserBusinessValidationException

class CreateUserUseCase(
    private val createUserPort: CreateUserPort,
    private val authorizationFacade: AuthorizationFacade,
    private val passwordConstraintsChecker: PasswordConstraintsChecker
) : UseCase<CreateUserCommand, CreateUserResult> {

    override fun handle(input: CreateUserCommand): CreateUserResult {
        // Access is checked before the password, so a call without the right never reaches
        // validation.
        authorizationFacade.checkCreateUserAccess()
        // A user created without a password gets one through the set-password token.
        input.password?.let { validate(it) }
        // Login uniqueness and role codes are not checked here; UserAdapter rejects duplicate
        // logins and unknown roles.
        createUserPort.handle(CreateUserEvent.from(input))
        // Returned only when the port call did not throw.
        return CreateUserResult.SUCCESS
    }

    /**
     * Uses the same check as ChangeUserPasswordUseCase, so creation and later changes follow one
     * password policy.
     */
    private fun validate(password: String) {
        val validation = PasswordValidator(password, passwordConstraintsChecker).validate()
        if (validation.isError()) throw UserBusinessValidationException(validation)
    }
}
