/*
 * Body of an update-user request, with the same name and e-mail rules as creation. The login is
 * not in the body; it is passed to toCommand. The roles sent replace all stored roles, so an empty
 * set leaves the user with none.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import io.oblevik.studio.app.user.dto.UpdateUserCommand
import jakarta.validation.constraints.Email
import jakarta.validation.constraints.NotBlank
import jakarta.validation.constraints.Size

data class UpdateUserRequest(
    @field:NotBlank @field:Size(max = 255) val firstName: String,
    @field:NotBlank @field:Size(max = 255) val lastName: String,
    @field:Email @field:Size(max = 255) val email: String?,
    val roles: Set<String> = emptySet()
) {
    internal fun toCommand(userLogin: String) = UpdateUserCommand(
        userLogin = userLogin,
        firstName = firstName,
        lastName = lastName,
        email = email,
        roles = roles
    )
}
