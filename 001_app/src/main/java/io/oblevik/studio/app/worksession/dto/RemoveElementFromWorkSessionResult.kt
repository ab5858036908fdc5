/*
 * Wraps a removal's status; SUCCESS is one shared instance for every successful result.
 */
package io.oblevik.studio.app.worksession.dto

import io.oblevik.studio.app.common.Status

class RemoveElementFromWorkSessionResult(
    val status: Status
) {

    companion object {
        val SUCCESS = RemoveElementFromWorkSessionResult(Status.SUCCESS)
    }
}
