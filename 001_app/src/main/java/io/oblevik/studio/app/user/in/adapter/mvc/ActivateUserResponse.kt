/*
 * Wraps the status of an account activation result as the response body, copying it unchanged.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.user.dto.ActivateUserResult

data class ActivateUserResponse(
    val status: Status
) {
    companion object {
        fun from(result: ActivateUserResult) = ActivateUserResponse(
            status = result.status
        )
    }
}
