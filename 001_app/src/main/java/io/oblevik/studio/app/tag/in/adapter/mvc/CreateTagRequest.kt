/*
 * Request body for creating a tag. The name must be non-blank, match TagConstants.NAME_PATTERN and
 * be at most 200 characters; accessControl defaults to false.
 */
package io.oblevik.studio.app.tag.`in`.adapter.mvc

import io.oblevik.studio.app.tag.dto.CreateTagCommand
import jakarta.validation.constraints.NotBlank
import jakarta.validation.constraints.Pattern
import jakarta.validation.constraints.Size

data class CreateTagRequest(
    @field:NotBlank
    @field:Pattern(regexp = TagConstants.NAME_PATTERN)
    @field:Size(max = TagConstants.NAME_MAX_LENGTH)
    val name: String,
    val accessControl: Boolean = false,
) {
    fun toCommand() = CreateTagCommand(name, accessControl)
}
