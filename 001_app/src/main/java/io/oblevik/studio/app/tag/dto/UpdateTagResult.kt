/*
 * Outcome of UpdateTagUseCase; SUCCESS is its shared success instance.
 */
package io.oblevik.studio.app.tag.dto

import io.oblevik.studio.app.common.Status

data class UpdateTagResult(val status: Status) {
    companion object {
        val SUCCESS = UpdateTagResult(Status.SUCCESS)
    }
}
