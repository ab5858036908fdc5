/*
 * Request body for changing a tag, validated like CreateTagRequest. toCommand takes the stored
 * name from the caller and uses this body's name as newName, so toCommand("A") with name "B"
 * renames A to B.
 */
package io.oblevik.studio.app.tag.`in`.adapter.mvc

import io.oblevik.studio.app.tag.dto.UpdateTagCommand
import jakarta.validation.constraints.NotBlank
import jakarta.validation.constraints.Pattern
import jakarta.validation.constraints.Size

/**
 * name is the new name; the same name keeps it.
 */
data class UpdateTagRequest(
    @field:NotBlank
    @field:Pattern(regexp = TagConstants.NAME_PATTERN)
    @field:Size(max = TagConstants.NAME_MAX_LENGTH)
    val name: String,
    val accessControl: Boolean = false,
) {
    fun toCommand(name: String) = UpdateTagCommand(name = name, newName = this.name, accessControl = accessControl)
}
