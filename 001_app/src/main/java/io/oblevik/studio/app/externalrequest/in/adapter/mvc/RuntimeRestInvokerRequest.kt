/*
 * Request body that names a flow by code; toCommand adds the flow prefix before the use case sees
 * it.
 */
package io.oblevik.studio.app.externalrequest.`in`.adapter.mvc

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.externalrequest.dto.RuntimeRestInvokerCommand
import jakarta.validation.constraints.NotBlank

data class RuntimeRestInvokerRequest(
    @field:NotBlank
    val code: String,
) {
    fun toCommand(profileCode: String?) = RuntimeRestInvokerCommand(FlowPrefix.withPrefix(code), profileCode)
}
