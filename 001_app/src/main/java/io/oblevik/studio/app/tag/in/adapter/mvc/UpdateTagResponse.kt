/*
 * Response body for a tag update; from copies the status of an UpdateTagResult.
 */
package io.oblevik.studio.app.tag.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.tag.dto.UpdateTagResult

data class UpdateTagResponse(val status: Status) {
    companion object {
        fun from(result: UpdateTagResult) = UpdateTagResponse(result.status)
    }
}
