/*
 * Application-layer outcome of token creation, holding just a status.
 */
package io.oblevik.studio.app.runtimeToken.dto

import io.oblevik.studio.app.common.Status

class CreateRuntimeTokenResult(
        val status: Status
) {
    companion object {
        /**
         * Shared Status.SUCCESS instance, reused instead of being allocated per call.
         */
        val SUCCESS = CreateRuntimeTokenResult(
                status = Status.SUCCESS
        )
    }
}
