/*
 * Wraps one Status, which defaults to SUCCESS, and keeps one shared success instance to reuse.
 */
package io.oblevik.studio.app.region.dto

import io.oblevik.studio.app.common.Status

data class DeleteRegionResult(
        val status: Status = Status.SUCCESS
) {
    companion object {
        val SUCCESS = DeleteRegionResult()
    }
}
