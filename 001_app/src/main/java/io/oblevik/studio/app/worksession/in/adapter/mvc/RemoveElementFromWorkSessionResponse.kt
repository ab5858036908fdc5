/*
 * Web-layer reply for an element removal, exposing only the status taken from the application
 * result.
 */
package io.oblevik.studio.app.worksession.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.worksession.dto.RemoveElementFromWorkSessionResult

data class RemoveElementFromWorkSessionResponse(
    val status: Status
) {

    companion object {
        /**
         * Copies the status alone, since the result carries nothing else.
         */
        fun from(result: RemoveElementFromWorkSessionResult) =
            RemoveElementFromWorkSessionResponse(
                status = result.status
            )
    }
}
