/*
 * Outbound shape for token deletion, exposing only a status.
 */
package io.oblevik.studio.app.runtimeToken.dto

import io.oblevik.studio.app.common.Status

class DeleteRuntimeTokenListResponse(
        val status: Status
) {
    companion object {
        
        /**
         * Builds the response by copying the result's status.
         */
        fun from(
                result: DeleteRuntimeTokenListResult,
        ): DeleteRuntimeTokenListResponse = DeleteRuntimeTokenListResponse(
                status = result.status
        )
        
    }
}
