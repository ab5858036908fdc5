/*
 * Application-layer outcome of token deletion, holding just a status.
 */
package io.oblevik.studio.app.runtimeToken.dto

import io.oblevik.studio.app.common.Status

class DeleteRuntimeTokenListResult(
        val status: Status
) {
    companion object {
        /**
         * Shared Status.SUCCESS instance, reused instead of being allocated per call.
         */
        val SUCCESS = DeleteRuntimeTokenListResult(
                status = Status.SUCCESS
        )
    }
}
