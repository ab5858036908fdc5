/*
 * Implements UserFacade by routing each of its eleven operations to the handle method of one
 * dedicated use case, with no logic of its own. Authorization, validation and port calls all live
 * inside the use cases, so changing behaviour means changing the use case, not this class.
 * Exceptions thrown by a use case, such as UserBusinessValidationException from activation or
 * blocking, pass through to the caller unchanged.
 */
package io.oblevik.studio.app.user.usecase

import io.oblevik.studio.app.user.dto.ActivateUserCommand
import io.oblevik.studio.app.user.dto.ActivateUserResult
import io.oblevik.studio.app.user.dto.BlockUserCommand
import io.oblevik.studio.app.user.dto.BlockUserResult
import io.oblevik.studio.app.user.dto.ChangeUserPasswordCommand
import io.oblevik.studio.app.user.dto.CreateUserCommand
import io.oblevik.studio.app.user.dto.CreateUserResult
import io.oblevik.studio.app.user.dto.DeleteUserCommand
import io.oblevik.studio.app.user.dto.DeleteUserResult
import io.oblevik.studio.app.user.dto.ExportUsersCommand
import io.oblevik.studio.app.user.dto.ExportUsersResult
import io.oblevik.studio.app.user.dto.GetUserListQuery
import io.oblevik.studio.app.user.dto.GetUserListResult
import io.oblevik.studio.app.user.dto.GetUserLoginHistoryQuery
import io.oblevik.studio.app.user.dto.GetUserLoginHistoryResult
import io.oblevik.studio.app.user.dto.GetUserQuery
import io.oblevik.studio.app.user.dto.GetUserResult
import io.oblevik.studio.app.user.dto.ImportUsersCommand
import io.oblevik.studio.app.user.dto.ImportUsersResult
import io.oblevik.studio.app.user.dto.UpdatePasswordResult
import io.oblevik.studio.app.user.dto.UpdateUserCommand
import io.oblevik.studio.app.user.dto.UpdateUserResult

/**
 * All eleven use cases are required constructor arguments with no defaults, so the facade cannot
 * be built with an operation left unwired.
 */
class DefaultUserFacade(
    private val getUserUseCase: GetUserUseCase,
    private val getUserListUseCase: GetUserListUseCase,
    private val createUserUseCase: CreateUserUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val deleteUserUseCase: DeleteUserUseCase,
    private val activateUserUseCase: ActivateUserUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    private val exportUsersUseCase: ExportUsersUseCase,
    private val changeUserPasswordUseCase: ChangeUserPasswordUseCase,
    private val getUserLoginHistoryUseCase: GetUserLoginHistoryUseCase,
    private val importUsersUseCase: ImportUsersUseCase
) : UserFacade {

    /**
     * The lookup of one user is delegated straight to GetUserUseCase with the query object passed
     * through unchanged.
     */
    override fun get(query: GetUserQuery): GetUserResult =
        getUserUseCase.handle(query)

    override fun getAll(query: GetUserListQuery): GetUserListResult =
        getUserListUseCase.handle(query)

    override fun create(command: CreateUserCommand): CreateUserResult =
        createUserUseCase.handle(command)

    override fun update(command: UpdateUserCommand): UpdateUserResult =
        updateUserUseCase.handle(command)

    override fun delete(command: DeleteUserCommand): DeleteUserResult =
        deleteUserUseCase.handle(command)

    /**
     * Goes through ActivateUserUseCase, which checks access and current status before any
     * ActivateUserEvent is sent.
     */
    override fun activate(command: ActivateUserCommand): ActivateUserResult =
        activateUserUseCase.handle(command)

    /**
     * Goes through BlockUserUseCase, which checks access for the target login and validates its
     * status before blocking.
     */
    override fun block(command: BlockUserCommand): BlockUserResult =
        blockUserUseCase.handle(command)

    override fun export(command: ExportUsersCommand): ExportUsersResult =
        exportUsersUseCase.handle(command)

    /**
     * The password change returns UpdatePasswordResult, exactly as ChangeUserPasswordUseCase
     * produces it.
     */
    override fun changeUserPassword(command: ChangeUserPasswordCommand): UpdatePasswordResult =
        changeUserPasswordUseCase.handle(command)

    override fun getUserLoginHistory(query: GetUserLoginHistoryQuery): GetUserLoginHistoryResult =
        getUserLoginHistoryUseCase.handle(query)

    /**
     * Import is exposed under the name import_ and forwards the whole command to
     * ImportUsersUseCase in one call.
     */
    override fun import_(command: ImportUsersCommand): ImportUsersResult =
        importUsersUseCase.handle(command)
}
