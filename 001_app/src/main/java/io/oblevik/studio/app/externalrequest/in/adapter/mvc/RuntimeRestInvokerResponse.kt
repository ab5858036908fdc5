package io.oblevik.studio.app.externalrequest.`in`.adapter.mvc

import io.oblevik.studio.domain.flow.Flow

/**
 * The body itself: the flow's stored code and each of its arguments with a null value to fill in.
 */
data class RuntimeRestInvokerResponse(
    val code: String,
    val arguments: Map<String, Any?>,
) {
    companion object {
        fun from(flow: Flow) = RuntimeRestInvokerResponse(flow.code, flow.body.arguments.orEmpty().associateWith { null })
    }
}
