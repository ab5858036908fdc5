/*
 * Response body for tag creation; from copies the status of a CreateTagResult.
 */
package io.oblevik.studio.app.tag.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.tag.dto.CreateTagResult

data class CreateTagResponse(val status: Status) {
    companion object {
        fun from(result: CreateTagResult) = CreateTagResponse(result.status)
    }
}
