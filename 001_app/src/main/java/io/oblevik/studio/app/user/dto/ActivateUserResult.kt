/*
 * Result of an activation, with a shared SUCCESS instance for the common case.
 */
package io.oblevik.studio.app.user.dto

import io.oblevik.studio.app.common.Status

data class ActivateUserResult(
        val status: Status
) {
    companion object {
        val SUCCESS = ActivateUserResult(
                status = Status.SUCCESS
        )
    }
}
