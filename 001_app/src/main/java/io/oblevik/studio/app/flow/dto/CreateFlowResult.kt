/*
 * Write outcome whose status defaults to SUCCESS; SUCCESS is a shared instance.
 */
package io.oblevik.studio.app.flow.dto

import io.oblevik.studio.app.common.Status

data class CreateFlowResult(
    val status: Status = Status.SUCCESS
) {
    companion object {
        val SUCCESS = CreateFlowResult()
    }
}
