/*
 * Outbound shape for token creation, exposing only a status.
 */
package io.oblevik.studio.app.runtimeToken.dto

import io.oblevik.studio.app.common.Status

class CreateRuntimeTokenResponse(
        val status: Status
) {
    companion object {
        
        /**
         * Builds the response by copying the result's status.
         */
        fun from(
                result: CreateRuntimeTokenResult,
        ): CreateRuntimeTokenResponse = CreateRuntimeTokenResponse(
                status = result.status
        )
        
    }
}
