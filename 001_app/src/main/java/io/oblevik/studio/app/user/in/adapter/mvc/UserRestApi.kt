/*
 * Declares the user REST contract that UserController implements, and carries the OpenAPI
 * operation summaries and the bean validation constraints for each handler. The interface is
 * marked Validated, so Spring method validation applies the NotBlank and Valid markers declared
 * here when the controller methods are called. A blank login or an invalid request body is
 * therefore rejected before the handler body runs, even though the controller's own parameters
 * repeat none of these constraints.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import io.oblevik.studio.app.common.SwaggerTags
import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.tags.Tag
import jakarta.validation.Valid
import jakarta.validation.constraints.NotBlank
import org.springframework.core.io.Resource
import org.springframework.http.ResponseEntity
import org.springframework.validation.annotation.Validated
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.multipart.MultipartFile

/**
 * The tag groups every operation of this contract under SwaggerTags.USERS in the generated API
 * documentation.
 */
@Tag(name = SwaggerTags.USERS)
@Validated
internal interface UserRestApi {

    @Operation(summary = "Returns user by user login")
    fun get(@NotBlank userLogin: String): GetUserResponse

    @Operation(summary = "Returns list of users")
    fun getAll(): List<GetUserListResponse>

    /**
     * Valid cascades validation into the constraints declared on the request object's own fields.
     */
    @Operation(summary = "Creates user")
    fun create(@Valid request: CreateUserRequest): CreateUserResponse

    @Operation(summary = "Updates user")
    fun update(@PathVariable userLogin: String, @Valid request: UpdateUserRequest): UpdateUserResponse

    @Operation(summary = "Deletes user")
    fun delete(@NotBlank userLogin: String): DeleteUserResponse

    @Operation(summary = "Activates user")
    fun activate(@NotBlank userLogin: String): ActivateUserResponse

    @Operation(summary = "Blocks user")
    fun block(@NotBlank userLogin: String): BlockUserResponse

    @Operation(summary = "Exports users as XLSX file")
    fun export(): ResponseEntity<Resource>

    @Operation(summary = "Updates user password")
    fun changeUserPassword(@NotBlank userLogin: String, @Valid request: ChangeUserPasswordRequest): UpdatePasswordResponse

    @Operation(summary = "Returns user history")
    fun getUserLoginHistory(@NotBlank userLogin: String): GetUserLoginHistoryResponse

    /**
     * The uploaded file carries no constraint here. Its content type is checked inside the
     * controller's import handler instead.
     */
    @Operation(summary = "Imports users from xlsx")
    fun import(file: MultipartFile): ImportUsersResponse
}
