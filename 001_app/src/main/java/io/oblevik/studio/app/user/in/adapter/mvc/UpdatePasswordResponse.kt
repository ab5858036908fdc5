/*
 * Password-change response; from copies only the status of UpdatePasswordResult, which
 * ChangeUserPasswordUseCase sets to SUCCESS.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.user.dto.UpdatePasswordResult

data class UpdatePasswordResponse(
    val status: Status
) {
    companion object {
        fun from(result: UpdatePasswordResult) = UpdatePasswordResponse(
            status = result.status
        )
    }
}
