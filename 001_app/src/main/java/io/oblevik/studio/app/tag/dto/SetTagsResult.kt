/*
 * Outcome of SetTagsUseCase, returned as SUCCESS once the port has run.
 */
package io.oblevik.studio.app.tag.dto

import io.oblevik.studio.app.common.Status

data class SetTagsResult(val status: Status) {
    companion object {
        val SUCCESS = SetTagsResult(Status.SUCCESS)
    }
}
