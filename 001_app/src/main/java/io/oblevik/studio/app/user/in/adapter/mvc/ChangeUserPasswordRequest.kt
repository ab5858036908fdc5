/*
 * Body of a password-change request, holding only a non-blank password; toCommand adds the login,
 * which comes from outside the body.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import io.oblevik.studio.app.user.dto.ChangeUserPasswordCommand
import jakarta.validation.constraints.NotBlank

data class ChangeUserPasswordRequest(
    @field:NotBlank val password: String
) {
    internal fun toCommand(userLogin: String) = ChangeUserPasswordCommand(
        userLogin = userLogin,
        password = password
    )
}
