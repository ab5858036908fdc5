/*
 * Outcome of setting a password; SUCCESS is one shared instance for success.
 */
package io.oblevik.studio.app.passwordtoken.dto

import io.oblevik.studio.app.common.Status

data class SetPasswordResult(val status: Status) {
    companion object {
        val SUCCESS = SetPasswordResult(status = Status.SUCCESS)
    }
}
