/*
 * Outcome of CreateTagUseCase; SUCCESS is the shared instance it returns.
 */
package io.oblevik.studio.app.tag.dto

import io.oblevik.studio.app.common.Status

data class CreateTagResult(val status: Status) {
    companion object {
        val SUCCESS = CreateTagResult(Status.SUCCESS)
    }
}
