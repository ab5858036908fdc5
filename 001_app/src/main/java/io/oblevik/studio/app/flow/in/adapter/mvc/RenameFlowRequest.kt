/*
 * Holds the validated new code for a flow rename and builds the rename command.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.flow.dto.RenameFlowCommand
import jakarta.validation.constraints.NotBlank
import jakarta.validation.constraints.Size

data class RenameFlowRequest(
    @field:NotBlank
    @field:Size(max = 194)
    val newCode: String,
) {
    /**
     * Both codes gain the prefix only here, so the 194-character limit checks the unprefixed code.
     */
    fun toCommand(oldCode: String, profileCode: String?) =
        RenameFlowCommand(
            oldCode = FlowPrefix.withPrefix(oldCode),
            newCode = FlowPrefix.withPrefix(newCode),
            profileCode = profileCode
        )
}
