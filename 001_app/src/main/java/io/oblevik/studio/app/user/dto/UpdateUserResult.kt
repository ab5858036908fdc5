/*
 * Reports the outcome of a user update, defaulting to Status.SUCCESS.
 */
package io.oblevik.studio.app.user.dto

import io.oblevik.studio.app.common.Status

data class UpdateUserResult(
  val status: Status = Status.SUCCESS
) {
    companion object {
        val SUCCESS = UpdateUserResult()
    }
}
