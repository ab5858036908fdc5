/*
 * Result of creating a user; status defaults to SUCCESS, so SUCCESS equals a no-argument instance.
 */
package io.oblevik.studio.app.user.dto

import io.oblevik.studio.app.common.Status

data class CreateUserResult(
        val status: Status = Status.SUCCESS
) {
    companion object {
        val SUCCESS = CreateUserResult()
    }
}
