/*
 * Update-user response carrying only the status that from copies out of UpdateUserResult.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.user.dto.UpdateUserResult

data class UpdateUserResponse(
    val status: Status
) {
    companion object {
        fun from(result: UpdateUserResult) = UpdateUserResponse(
            status = result.status
        )
    }
}
