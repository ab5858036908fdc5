/*
 * Response body for tag deletion; from copies the status of a DeleteTagResult.
 */
package io.oblevik.studio.app.tag.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.tag.dto.DeleteTagResult

data class DeleteTagResponse(val status: Status) {
    companion object {
        fun from(result: DeleteTagResult) = DeleteTagResponse(result.status)
    }
}
