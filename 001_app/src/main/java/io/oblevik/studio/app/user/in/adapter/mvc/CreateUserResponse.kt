/*
 * Create-user response carrying only the status that from copies out of CreateUserResult.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.user.dto.CreateUserResult

data class CreateUserResponse(
    val status: Status
) {
    companion object {
        fun from(result: CreateUserResult) = CreateUserResponse(
            status = result.status
        )
    }
}
