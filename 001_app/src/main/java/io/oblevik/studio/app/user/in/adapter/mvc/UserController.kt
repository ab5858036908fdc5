/*
 * Exposes user administration over HTTP under the users path. Each handler logs the request,
 * builds a query or command from the path login or the body, calls the user facade and turns its
 * result into a response type. Delete and block also write the login into the optional token
 * barrier cache after the facade returns, and block also clears that login's refresh tokens.
 * Export sends XLSX bytes as an attachment, and import passes an uploaded XLSX stream to the
 * facade.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.FileTypeMime
import io.oblevik.studio.app.common.RequestLogger.logRequest
import io.oblevik.studio.app.security.TokenBarrierCache
import io.oblevik.studio.app.security.auth.jwt.RefreshTokenRepository
import io.oblevik.studio.app.user.dto.ActivateUserCommand
import io.oblevik.studio.app.user.dto.BlockUserCommand
import io.oblevik.studio.app.user.dto.DeleteUserCommand
import io.oblevik.studio.app.user.dto.ExportUsersCommand
import io.oblevik.studio.app.user.dto.GetUserListQuery
import io.oblevik.studio.app.user.dto.GetUserLoginHistoryQuery
import io.oblevik.studio.app.user.dto.GetUserQuery
import io.oblevik.studio.app.user.dto.ImportUsersCommand
import io.oblevik.studio.app.user.dto.ImportUsersResult
import io.oblevik.studio.app.user.usecase.UserFacade
import io.oblevik.studio.app.utils.MvcUtils.byteArrayResource
import io.oblevik.studio.common.util.FileExtension
import io.oblevik.studio.common.util.FilenameAttachmentFormatter
import org.springframework.beans.factory.ObjectProvider
import org.springframework.core.io.Resource
import org.springframework.http.MediaType
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.DeleteMapping
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.PutMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RequestParam
import org.springframework.web.bind.annotation.RestController
import org.springframework.web.multipart.MultipartFile

/**
 * Endpoints take the user login from the path, delegate to the facade and map each result to a
 * response DTO. The token barrier cache and the refresh token repository are optional and are
 * looked up on each call, so the controller starts even when no such bean exists (profile test
 * without secured).
 */
@RestController
@RequestMapping("users")
internal class UserController(
    private val userFacade: UserFacade,
    private val tokenBarrierCache: ObjectProvider<TokenBarrierCache>,
    private val refreshTokenRepository: ObjectProvider<RefreshTokenRepository>,
) : UserRestApi {

    /**
     * Reads one user. The path login goes into GetUserQuery, and run hands the facade result to
     * GetUserResponse.from, so the handler body stays a single expression.
     */
    @GetMapping(value = ["{userLogin}"], produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun get(@PathVariable userLogin: String): GetUserResponse {
        logRequest(logger, "userLogin=$userLogin")
        return userFacade.get(
            query = GetUserQuery(userLogin = userLogin)
        ).run(GetUserResponse::from)
    }

    /**
     * Lists users with an empty GetUserListQuery. The whole facade result goes to
     * GetUserListResponse.from, which yields the list, so no per-element mapping happens here.
     */
    @GetMapping(produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun getAll(): List<GetUserListResponse> {
        logRequest(logger)
        return userFacade.getAll(
            query = GetUserListQuery()
        ).run(GetUserListResponse::from)
    }

    @PostMapping(consumes = [MediaType.APPLICATION_JSON_VALUE], produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun create(@RequestBody request: CreateUserRequest): CreateUserResponse {
        // The whole request body is logged here, as in update, while the path-only handlers log
        // just the login string.
        logRequest(logger, request)
        return userFacade.create(
            command = request.toCommand()
        ).run(CreateUserResponse::from)
    }

    /**
     * The target login comes from the path and is passed into toCommand alongside the body fields.
     */
    @PutMapping(value = ["{userLogin}"], consumes = [MediaType.APPLICATION_JSON_VALUE], produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun update(@PathVariable userLogin: String, @RequestBody request: UpdateUserRequest): UpdateUserResponse {
        logRequest(logger, request)
        return userFacade.update(
            command = request.toCommand(userLogin = userLogin)
        ).run(UpdateUserResponse::from)
    }

    @DeleteMapping(value = ["{userLogin}"], produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun delete(@PathVariable userLogin: String): DeleteUserResponse {
        logRequest(logger, "userLogin=$userLogin")
        // The barrier cache write sits in also after the mapping, so it runs only once the facade
        // delete has returned without throwing. When no TokenBarrierCache bean exists, ifAvailable
        // gives null and the step is skipped.
        return userFacade.delete(
            command = DeleteUserCommand(userLogin = userLogin)
        ).run(DeleteUserResponse::from)
            .also { tokenBarrierCache.ifAvailable?.put(userLogin) }
    }

    /**
     * Unlike block and delete, activation touches neither the barrier cache nor refresh tokens. It
     * only calls the facade and maps the result.
     */
    @PostMapping("{userLogin}/activate", produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun activate(@PathVariable userLogin: String): ActivateUserResponse {
        logRequest(logger, "userLogin=$userLogin")
        return userFacade.activate(
            command = ActivateUserCommand(userLogin = userLogin)
        ).run(ActivateUserResponse::from)
    }

    @PostMapping("{userLogin}/block", produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun block(@PathVariable userLogin: String): BlockUserResponse {
        logRequest(logger, "userLogin=$userLogin")
        // After a successful block the login is first put in the barrier cache and then its
        // refresh tokens are deleted. Each step is skipped on its own when its bean is absent, and
        // an exception from the facade skips both.
        return userFacade.block(
            command = BlockUserCommand(userLogin = userLogin)
        ).run(BlockUserResponse::from)
            .also { tokenBarrierCache.ifAvailable?.put(userLogin) }
            .also { refreshTokenRepository.ifAvailable?.deleteAll(userLogin) }
    }

    /**
     * The response uses the custom application/studio.octet-stream+json media type, so a request
     * whose Accept header rules that type out does not match this mapping.
     */
    @PostMapping(value = ["export"], produces = ["application/studio.octet-stream+json"])
    override fun export(): ResponseEntity<Resource> {
        logRequest(logger)
        val exportUsersResult = userFacade.export(command = ExportUsersCommand())
        // The attachment name is users plus a timestamp with the XLSX extension. The body is the
        // raw byte array from the export result, wrapped as a resource by byteArrayResource.
        return ResponseEntity.ok().byteArrayResource(
            name = FilenameAttachmentFormatter.withTimestamp(name = "users", extension = FileExtension.XLSX),
            byteArray = exportUsersResult.content,
        )
    }

    @PostMapping("{userLogin}/change-password", consumes = [MediaType.APPLICATION_JSON_VALUE], produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun changeUserPassword(
        @PathVariable userLogin: String,
        @RequestBody request: ChangeUserPasswordRequest
    ): UpdatePasswordResponse {
        // Only the login is logged, not the request body, unlike create and update, which log the
        // full request.
        logRequest(logger, userLogin)
        return userFacade.changeUserPassword(
            command = request.toCommand(userLogin = userLogin)
        ).run(UpdatePasswordResponse::from)
    }

    @GetMapping("{userLogin}/login-history", produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun getUserLoginHistory(@PathVariable userLogin: String): GetUserLoginHistoryResponse {
        logRequest(logger, "userLogin=$userLogin")
        // The login is passed positionally to GetUserLoginHistoryQuery, and the whole history
        // result is mapped to the response in one call.
        return userFacade.getUserLoginHistory(GetUserLoginHistoryQuery(userLogin))
            .run(GetUserLoginHistoryResponse::from)
    }

    @PostMapping("import", consumes = [MediaType.MULTIPART_FORM_DATA_VALUE], produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun import(@RequestParam("file") file: MultipartFile): ImportUsersResponse {
        logRequest(logger, "filename=${file.originalFilename}")
        // Validation runs before the input stream is taken, so a file not accepted as XLSX never
        // reaches the facade.
        file.validate()
        // The facade receives the file's stream inside ImportUsersCommand, and only the status of
        // ImportUsersResult is copied into the response.
        return ImportUsersCommand(
            file = file.inputStream,
        ).let(userFacade::import_)
            .let { it: ImportUsersResult -> ImportUsersResponse(status = it.status) }
    }

    /**
     * A missing content type fails in requireNotNull with IllegalArgumentException before
     * FileTypeMime.validate is reached. Otherwise the declared type is checked against the XLSX
     * entry.
     */
    private fun MultipartFile.validate() = FileTypeMime.validate(FileTypeMime.XLSX, requireNotNull(this.contentType))

    private companion object {
        // One logger serves every handler through logRequest.
        private val logger = KotlinLogging.logger {}
    }
}
