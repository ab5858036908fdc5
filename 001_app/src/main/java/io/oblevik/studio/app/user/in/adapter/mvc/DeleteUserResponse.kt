/*
 * Delete-user response carrying only the status that from copies out of DeleteUserResult.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.user.dto.DeleteUserResult

data class DeleteUserResponse(
    val status: Status
) {
    companion object {
        fun from(result: DeleteUserResult) = DeleteUserResponse(
            status = result.status
        )
    }
}
