/*
 * Response holding only the status of a function deletion; from copies result.status into a new
 * response.
 */
package io.oblevik.studio.app.function.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.function.dto.DeleteFunctionResult

data class DeleteFunctionResponse(val status: Status) {
    companion object {
        fun from(result: DeleteFunctionResult) = DeleteFunctionResponse(result.status)
    }
}
