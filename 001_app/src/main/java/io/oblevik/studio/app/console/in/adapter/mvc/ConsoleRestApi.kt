/*
 * Declares the console endpoint contract with an OpenAPI tag and operation summary, and marks the
 * request for Bean Validation.
 */
package io.oblevik.studio.app.console.`in`.adapter.mvc

import io.oblevik.studio.app.common.SwaggerTags
import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.tags.Tag
import jakarta.validation.Valid

@Tag(name = SwaggerTags.CONSOLE)
interface ConsoleRestApi {

    @Operation(summary = "Run groovy code")
    fun runGroovy(@Valid request: RunGroovyRequest): RunGroovyResponse

}
