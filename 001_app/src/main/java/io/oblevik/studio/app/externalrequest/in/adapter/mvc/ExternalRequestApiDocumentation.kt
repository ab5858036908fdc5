/*
 * OpenAPI description of the external-request endpoint, grouped under one tag, with a validated
 * request and an optional profileCode.
 */
package io.oblevik.studio.app.externalrequest.`in`.adapter.mvc

import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.tags.Tag
import jakarta.validation.Valid

@Tag(name = "External request")
interface ExternalRequestApiDocumentation {

    @Operation(summary = "Generate the request body for the runtime REST invoker of a flow")
    fun toRuntimeRestInvoker(@Valid request: RuntimeRestInvokerRequest, profileCode: String?): RuntimeRestInvokerResponse

}
