/*
 * Declares the inbound contract for every user operation, where each method takes one command or
 * query object and returns its own result type. The operations are single and list lookups,
 * create, update and delete, activation and blocking, export and import, password change and login
 * history. Callers depend on this interface rather than on any use case class. Backticks around
 * `in` in the package name are needed because `in` is a Kotlin keyword.
 */
package io.oblevik.studio.app.user.`in`.port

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

interface UserPort {
    /**
     * Declared as an operator, so callers may write port[query] as well as port.get(query).
     */
    operator fun get(query: GetUserQuery): GetUserResult
    fun getAll(query: GetUserListQuery): GetUserListResult
    fun create(command: CreateUserCommand): CreateUserResult
    fun update(command: UpdateUserCommand): UpdateUserResult
    fun delete(command: DeleteUserCommand): DeleteUserResult

    /**
     * Activation and blocking take only a command and return a status-style result; their status
     * checks happen behind the implementation.
     */
    fun activate(command: ActivateUserCommand): ActivateUserResult
    fun block(command: BlockUserCommand): BlockUserResult
    fun export(command: ExportUsersCommand): ExportUsersResult
    /**
     * The result type is UpdatePasswordResult, not a ChangeUserPassword-named type, so callers
     * must import it under that name.
     */
    fun changeUserPassword(command: ChangeUserPasswordCommand): UpdatePasswordResult
    fun getUserLoginHistory(query: GetUserLoginHistoryQuery): GetUserLoginHistoryResult
    fun import_(command: ImportUsersCommand): ImportUsersResult
}
