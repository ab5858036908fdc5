package io.oblevik.studio.app.security

import io.oblevik.studio.app.common.SwaggerTags
import io.oblevik.studio.app.security.vo.SetPasswordRequest
import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.tags.Tag

@Tag(name = SwaggerTags.SECURITY)
interface SetPasswordRestApi {

    /**
     * Sets a new password with a set-password or reset-password token; needs no login.
     */
    @Operation(summary = "Set password by token")
    fun setPassword(setPasswordRequest: SetPasswordRequest)
}
