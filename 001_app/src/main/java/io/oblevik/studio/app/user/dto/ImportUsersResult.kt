/*
 * The import outcome; SUCCESS is one shared instance with the default status.
 */
package io.oblevik.studio.app.user.dto

import io.oblevik.studio.app.common.Status

data class ImportUsersResult(
        val status: Status = Status.SUCCESS
) {
    companion object {
        val SUCCESS = ImportUsersResult()
    }
}
