/*
 * Request body listing the tokens to delete, validated on its list field.
 */
package io.oblevik.studio.app.runtimeToken.dto

import io.oblevik.studio.app.common.validation.EachNotBlank
import jakarta.validation.constraints.NotEmpty

/**
 * NotEmpty rejects a null or empty list, and EachNotBlank is also applied to it.
 */
data class DeleteRuntimeTokenListRequest(
        @field:EachNotBlank
        @field:NotEmpty
        val tokens: List<String>
) {
        fun toCommand(): DeleteRuntimeTokenListCommand = DeleteRuntimeTokenListCommand(
                tokens = tokens
        )
}
