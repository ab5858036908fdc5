/*
 * Wraps the status of a block-user result as a response, copying it from the result unchanged.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.user.dto.BlockUserResult

data class BlockUserResponse(
    val status: Status
) {
    companion object {
        fun from(result: BlockUserResult) = BlockUserResponse(
            status = result.status
        )
    }
}
