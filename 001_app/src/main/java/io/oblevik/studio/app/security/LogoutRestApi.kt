/*
 * Declares the logout operation for API documentation under the security tag; LogoutController
 * supplies the implementation and mapping.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.common.SwaggerTags
import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.tags.Tag
import jakarta.servlet.http.HttpServletRequest

@Tag(name = SwaggerTags.SECURITY)
interface LogoutRestApi {

    @Operation(summary = "Logout")
    fun logout(request: HttpServletRequest)
}
