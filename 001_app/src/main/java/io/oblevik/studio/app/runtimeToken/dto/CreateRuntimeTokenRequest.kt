/*
 * Request body for creating a runtime token, constrained by bean validation and mapped to a
 * command.
 */
package io.oblevik.studio.app.runtimeToken.dto

import io.oblevik.studio.app.common.SwaggerExamples
import io.swagger.v3.oas.annotations.media.Schema
import jakarta.validation.constraints.Future
import jakarta.validation.constraints.NotBlank
import java.time.LocalDateTime

/**
 * expirationDate must lie strictly after the current time, and user needs at least one
 * non-whitespace character. The schema documents the date as a string example.
 */
data class CreateRuntimeTokenRequest(

        
        @field:Future
        @field:Schema(implementation = String::class, example = SwaggerExamples.DATE_TIME_EXAMPLE)
        val expirationDate: LocalDateTime,
        
        @field:NotBlank
        val user: String
        
) {
        /**
         * Plain field copy; the constraints above are not checked again here.
         */
        internal fun toCommand(): CreateRuntimeTokenCommand = CreateRuntimeTokenCommand(
                expirationDate = expirationDate,
                user = user
        )
}
