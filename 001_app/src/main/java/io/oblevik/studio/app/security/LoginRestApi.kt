package io.oblevik.studio.app.security

import io.oblevik.studio.app.common.SwaggerTags
import io.oblevik.studio.app.security.vo.UserLoginRequest
import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.tags.Tag

@Tag(name = SwaggerTags.SECURITY)
interface LoginRestApi {

    /**
     * Answered by the login filter: the access and refresh tokens, or 403 with a reset-password
     * token when the password must be changed.
     */
    @Operation(summary = "Login")
    fun login(userLoginRequest: UserLoginRequest)
}
