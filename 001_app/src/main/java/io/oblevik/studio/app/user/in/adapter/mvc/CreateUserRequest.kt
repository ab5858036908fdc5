/*
 * Body of a create-user request, checked by bean validation and copied field by field by
 * toCommand. Login and names must be non-blank and at most 255 characters. A null e-mail passes,
 * and a given one must be well-formed. The password has no constraint here; CreateUserUseCase
 * validates it only when it is present.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import io.oblevik.studio.app.user.dto.CreateUserCommand
import jakarta.validation.constraints.Email
import jakarta.validation.constraints.NotBlank
import jakarta.validation.constraints.Size

data class CreateUserRequest(
    @field:NotBlank @field:Size(max = 255) val userLogin: String,
    @field:NotBlank @field:Size(max = 255) val firstName: String,
    @field:NotBlank @field:Size(max = 255) val lastName: String,
    @field:Email @field:Size(max = 255) val email: String?,
    val password: String?,
    val roles: Set<String> = emptySet()
) {
    internal fun toCommand() = CreateUserCommand(
        userLogin = userLogin,
        firstName = firstName,
        lastName = lastName,
        email = email,
        password = password,
        roles = roles
    )

    // The password is left out of the request log.
    override fun toString() = "CreateUserRequest(userLogin=$userLogin, firstName=$firstName, lastName=$lastName, email=$email, roles=$roles)"
}
