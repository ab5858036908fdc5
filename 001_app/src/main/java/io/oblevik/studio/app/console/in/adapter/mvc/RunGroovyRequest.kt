/*
 * Request body for the Groovy endpoint, whose body must not be blank.
 */
package io.oblevik.studio.app.console.`in`.adapter.mvc

import jakarta.validation.constraints.NotBlank

data class RunGroovyRequest(
    @field:NotBlank
    val body: String,
)
