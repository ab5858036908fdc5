/*
 * Wraps the status of a lock-release result so the MVC adapter can return it.
 */
package io.oblevik.studio.app.worksession.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.worksession.dto.ReleaseWorkSessionLockResult

data class ReleaseWorkSessionLockResponse(

    val status: Status,

) {

    companion object {
        /**
         * Builds the response from a use-case result by copying its status unchanged.
         */
        fun from(result: ReleaseWorkSessionLockResult): ReleaseWorkSessionLockResponse {
            return ReleaseWorkSessionLockResponse(
                status = result.status,
            )
        }
    }


}
