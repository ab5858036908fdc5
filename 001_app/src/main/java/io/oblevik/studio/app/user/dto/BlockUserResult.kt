/*
 * Result of a block request, with a shared SUCCESS instance for the common case.
 */
package io.oblevik.studio.app.user.dto

import io.oblevik.studio.app.common.Status

data class BlockUserResult(
        val status: Status
) {
    companion object {
        val SUCCESS = BlockUserResult(
                status = Status.SUCCESS
        )
    }
}
