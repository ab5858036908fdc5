/*
 * Handles POST console/groovy: it passes the request to RequestLogger, wraps the body in a
 * RunGroovyCommand, runs it through the ConsoleFacade and maps the result to a JSON
 * RunGroovyResponse. The validation and API documentation annotations come from ConsoleRestApi.
 */
package io.oblevik.studio.app.console.`in`.adapter.mvc

import io.github.oshai.kotlinlogging.KLogger
import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.RequestLogger
import io.oblevik.studio.app.console.dto.RunGroovyCommand
import io.oblevik.studio.app.console.usecase.ConsoleFacade
import org.springframework.http.MediaType
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController

@RestController
@RequestMapping("console")
class ConsoleController(
    private val consoleFacade: ConsoleFacade,
) : ConsoleRestApi {

    private val logger: KLogger = KotlinLogging.logger {}

    @PostMapping("groovy", produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun runGroovy(@RequestBody request: RunGroovyRequest): RunGroovyResponse {
        // The request reaches the logger before the facade runs, so it is logged even if the run
        // throws.
        RequestLogger.logRequest(logger, request)

        val command = RunGroovyCommand(request.body)
        val result = consoleFacade.runGroovy(command)

        return RunGroovyResponse.from(result)
    }

}
