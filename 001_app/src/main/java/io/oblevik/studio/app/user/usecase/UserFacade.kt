/*
 * Declares the user operations offered to callers by extending UserPort and restating eleven
 * methods as overrides with the same parameter and result types, so any class implementing this
 * interface fulfils the inbound port through it. Reads (get, getAll, getUserLoginHistory) take
 * query objects. The others take command objects, and each method returns its own result type.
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
import io.oblevik.studio.app.user.`in`.port.UserPort

interface UserFacade : UserPort {
    override fun get(query: GetUserQuery): GetUserResult

    override fun getAll(query: GetUserListQuery): GetUserListResult

    /**
     * create, update, delete, activate and block each act on user data and report through a result
     * type specific to that operation.
     */
    override fun create(command: CreateUserCommand): CreateUserResult

    override fun update(command: UpdateUserCommand): UpdateUserResult

    override fun delete(command: DeleteUserCommand): DeleteUserResult

    override fun activate(command: ActivateUserCommand): ActivateUserResult

    override fun block(command: BlockUserCommand): BlockUserResult

    /**
     * export and import_ are the bulk operations, taking ExportUsersCommand and ImportUsersCommand
     * respectively.
     */
    override fun export(command: ExportUsersCommand): ExportUsersResult

    /**
     * The password change returns UpdatePasswordResult rather than a type named after its command.
     */
    override fun changeUserPassword(command: ChangeUserPasswordCommand): UpdatePasswordResult

    override fun getUserLoginHistory(query: GetUserLoginHistoryQuery): GetUserLoginHistoryResult

    override fun import_(command: ImportUsersCommand): ImportUsersResult
}
