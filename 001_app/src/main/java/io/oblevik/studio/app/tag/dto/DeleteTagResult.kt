/*
 * Outcome of DeleteTagUseCase, which returns the shared SUCCESS instance on success.
 */
package io.oblevik.studio.app.tag.dto

import io.oblevik.studio.app.common.Status

data class DeleteTagResult(val status: Status) {
    companion object {
        val SUCCESS = DeleteTagResult(Status.SUCCESS)
    }
}
