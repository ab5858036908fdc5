/*
 * Output port listing all users, used by ExportUsersUseCase.
 */
package io.oblevik.studio.app.user.out.port

import io.oblevik.studio.domain.user.User

interface GetUserListPort {
    fun handle(event: GetUserListEvent): List<User>
}
