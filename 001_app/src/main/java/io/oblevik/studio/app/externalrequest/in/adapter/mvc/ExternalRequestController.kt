/*
 * Exposes a JSON POST endpoint under generate that turns a request body into a runtime REST
 * invoker response. Each call logs the request, converts it to a command together with the
 * optional profile code, and hands that command to the facade. The facade's result is returned as
 * is.
 */
package io.oblevik.studio.app.externalrequest.`in`.adapter.mvc

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.RequestLogger
import io.oblevik.studio.app.externalrequest.usecases.ExternalRequestFacade
import org.springframework.http.MediaType
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RequestParam
import org.springframework.web.bind.annotation.RestController

@RestController
@RequestMapping("generate")
class ExternalRequestController(
    private val externalRequestFacade: ExternalRequestFacade
) : ExternalRequestApiDocumentation {

    companion object {
        private val logger = KotlinLogging.logger {}
    }

    @PostMapping(
        value = ["request-body-to-runtime-rest-invoker"],
        consumes = [MediaType.APPLICATION_JSON_VALUE],
        produces = [MediaType.APPLICATION_JSON_VALUE]
    )
    override fun toRuntimeRestInvoker(
        @RequestBody request: RuntimeRestInvokerRequest,
        @RequestParam(required = false) profileCode: String?
    ): RuntimeRestInvokerResponse {
        RequestLogger.logRequest(logger, request)
        // profileCode is null when the query parameter is absent, and toCommand receives it
        // unchanged.
        val command = request.toCommand(profileCode)
        return externalRequestFacade.toRuntimeRestInvoker(command)
    }

}
