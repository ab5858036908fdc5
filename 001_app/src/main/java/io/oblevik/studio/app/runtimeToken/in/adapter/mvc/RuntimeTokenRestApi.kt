/*
 * Declares the contract of the token endpoints and holds their OpenAPI tag and summaries, so the
 * documentation stays apart from the controller that implements it.
 */
package io.oblevik.studio.app.runtimeToken.`in`.adapter.mvc

import io.oblevik.studio.app.common.SwaggerTags
import io.oblevik.studio.app.runtimeToken.dto.CreateRuntimeTokenRequest
import io.oblevik.studio.app.runtimeToken.dto.CreateRuntimeTokenResponse
import io.oblevik.studio.app.runtimeToken.dto.DeleteRuntimeTokenListRequest
import io.oblevik.studio.app.runtimeToken.dto.DeleteRuntimeTokenListResponse
import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.tags.Tag
import jakarta.validation.Valid
import org.springframework.validation.annotation.Validated

@Tag(name = SwaggerTags.TOKENS)
@Validated
interface RuntimeTokenRestApi {

    @Operation(summary = "Returns tokens for current user")
    fun getRuntimeTokens(): List<GetRuntimeTokenResponse>

    @Operation(summary = "Creates runtime token")
    fun createRuntimeToken(@Valid request: CreateRuntimeTokenRequest): CreateRuntimeTokenResponse

    @Operation(summary = "Deletes runtime tokens")
    fun deleteRuntimeToken(@Valid request: DeleteRuntimeTokenListRequest): DeleteRuntimeTokenListResponse
}
