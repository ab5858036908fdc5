/*
 * Serves the tokens HTTP resource. Each handler logs the request, turns the body into a command or
 * query, and passes it to RuntimeTokenFacade. It then maps the facade's result into a response
 * object. Listing, creation and deletion share one facade and one class-level logger, and the
 * handlers keep no state of their own between calls.
 */
package io.oblevik.studio.app.runtimeToken.`in`.adapter.mvc

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.RequestLogger
import io.oblevik.studio.app.runtimeToken.dto.CreateRuntimeTokenRequest
import io.oblevik.studio.app.runtimeToken.dto.CreateRuntimeTokenResponse
import io.oblevik.studio.app.runtimeToken.dto.DeleteRuntimeTokenListRequest
import io.oblevik.studio.app.runtimeToken.dto.DeleteRuntimeTokenListResponse
import io.oblevik.studio.app.runtimeToken.dto.GetRuntimeTokenListQuery
import io.oblevik.studio.app.runtimeToken.usecases.RuntimeTokenFacade
import org.springframework.http.MediaType
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController

@RestController
@RequestMapping("tokens")
class RuntimeTokenController(
    private val runtimeTokenFacade: RuntimeTokenFacade,
) : RuntimeTokenRestApi {
    @GetMapping(produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun getRuntimeTokens(): List<GetRuntimeTokenResponse> {
        RequestLogger.logRequest(logger)
        val query = GetRuntimeTokenListQuery()
        // The query is built from no request input, so which tokens come back is decided beyond
        // this controller. An empty result maps to an empty JSON array.
        return runtimeTokenFacade.getRuntimeTokens(query)
            .runtimeTokens.map { GetRuntimeTokenResponse.from(it) }
    }

    @PostMapping(
        consumes = [MediaType.APPLICATION_JSON_VALUE],
        produces = [MediaType.APPLICATION_JSON_VALUE]
    )
    override fun createRuntimeToken(@RequestBody request: CreateRuntimeTokenRequest): CreateRuntimeTokenResponse {
        RequestLogger.logRequest(logger)
        val command = request.toCommand()

        return runtimeTokenFacade.createRuntimeToken(command)
            .let { CreateRuntimeTokenResponse.from(it) }
    }

    /**
     * Deletion is a POST to tokens/delete that carries a list in the body. Unlike creation, it
     * declares no consumes media type.
     */
    @PostMapping(value = ["delete"], produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun deleteRuntimeToken(@RequestBody request: DeleteRuntimeTokenListRequest): DeleteRuntimeTokenListResponse {
        RequestLogger.logRequest(logger)
        val command = request.toCommand()

        return runtimeTokenFacade.deleteRuntimeTokenList(command)
            .let { DeleteRuntimeTokenListResponse.from(it) }
    }

    /**
     * One logger is shared by all three handlers.
     */
    private companion object {
        private val logger = KotlinLogging.logger {}
    }
}
