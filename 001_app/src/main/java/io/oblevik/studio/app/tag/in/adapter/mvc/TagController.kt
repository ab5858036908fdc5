/*
 * Maps HTTP requests under the tags path onto TagFacade calls. Each handler logs the request
 * through RequestLogger, builds a query or command from its parameters or JSON body, and calls the
 * facade. The JSON handlers then wrap the result with the matching response type's from factory.
 * Export returns the facade's bytes as an xlsx attachment, and import checks the upload's content
 * type against the xlsx MIME type before handing the file stream to the facade. Validation
 * constraints are declared on the TagRestApi methods overridden here, and the only shared state is
 * the companion logger.
 */
package io.oblevik.studio.app.tag.`in`.adapter.mvc

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.FileTypeMime
import io.oblevik.studio.app.common.RequestLogger
import io.oblevik.studio.app.tag.dto.DeleteTagCommand
import io.oblevik.studio.app.tag.dto.ExportTagListCommand
import io.oblevik.studio.app.tag.dto.GetAvailableTagsQuery
import io.oblevik.studio.app.tag.dto.GetTagListQuery
import io.oblevik.studio.app.tag.dto.ImportTagListCommand
import io.oblevik.studio.app.tag.`in`.usecase.TagFacade
import io.oblevik.studio.app.utils.MvcUtils
import io.oblevik.studio.common.util.FileExtension
import io.oblevik.studio.common.util.FilenameAttachmentFormatter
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
import org.springframework.web.bind.annotation.RequestPart
import org.springframework.web.bind.annotation.RestController
import org.springframework.web.multipart.MultipartFile

/**
 * REST API implementation for tag management.
 * Provides HTTP endpoints for tag operations including:
 * retrieval, creation, updates, deletion, setting tags,
 * and import/export as xlsx.
 */
@RestController
@RequestMapping("tags")
class TagController(
    private val tagsFacade: TagFacade,
) : TagRestApi {
    /**
     * The checkUsages query parameter is optional and defaults to false, and it is passed
     * unchanged inside GetTagListQuery.
     */
    @GetMapping(produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun getTagList(
        @RequestParam(required = false, defaultValue = "false") checkUsages: Boolean,
    ): GetTagListResponse {
        RequestLogger.logRequest(logger)
        val query = GetTagListQuery(checkUsages)
        val tagList = tagsFacade.getTagList(query)
        return GetTagListResponse.from(tagList)
    }

    /**
     * Takes no request input, so GetAvailableTagsQuery is built with no arguments.
     */
    @GetMapping("available", produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun getAvailableTags(): GetAvailableTagsResponse {
        RequestLogger.logRequest(logger)
        val query = GetAvailableTagsQuery()
        val availableTags = tagsFacade.getAvailableTags(query)
        return GetAvailableTagsResponse.from(availableTags)
    }

    /**
     * POST to tags/set, where profileCode is an optional query parameter that is null when absent.
     */
    @PostMapping("set", consumes = [MediaType.APPLICATION_JSON_VALUE], produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun setTags(
        @RequestBody request: SetTagsRequest,
        @RequestParam(required = false) profileCode: String?
    ): SetTagsResponse {
        RequestLogger.logRequest(logger, request)
        // The profileCode comes from the URL rather than the body, so toCommand merges the two
        // into one command.
        val command = request.toCommand(profileCode)
        val result = tagsFacade.setTags(command)
        return SetTagsResponse.from(result)
    }

    @PostMapping(consumes = [MediaType.APPLICATION_JSON_VALUE], produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun createTag(
        @RequestBody request: CreateTagRequest,
    ): CreateTagResponse {
        RequestLogger.logRequest(logger, request)
        val command = request.toCommand()
        val result = tagsFacade.createTag(command)
        return CreateTagResponse.from(result)
    }

    /**
     * The tag to update is named by the path segment, not by the body.
     */
    @PutMapping("{name}", consumes = [MediaType.APPLICATION_JSON_VALUE], produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun updateTag(
        @PathVariable name: String,
        @RequestBody request: UpdateTagRequest,
    ): UpdateTagResponse {
        RequestLogger.logRequest(logger, request)
        // The path name and the body fields are combined into one command by toCommand.
        val command = request.toCommand(name)
        val result = tagsFacade.updateTag(command)
        return UpdateTagResponse.from(result)
    }

    /**
     * This is a POST with a custom produces type, so a request whose Accept header rules out
     * "application/studio.octet-stream+json" does not match this mapping.
     */
    @PostMapping("export", produces = ["application/studio.octet-stream+json"])
    override fun exportTagList(): ResponseEntity<Resource> {
        RequestLogger.logRequest(logger)
        val command = ExportTagListCommand()
        val exportResult = tagsFacade.exportTagList(command)
        // byteArrayResource is called on the ResponseEntity.ok() builder, so it is an extension
        // made visible only by with(MvcUtils).
        return with(MvcUtils) {
            ResponseEntity.ok().byteArrayResource(
                name = FilenameAttachmentFormatter.withTimestamp(
                    name = "tags",
                    extension = FileExtension.XLSX,
                ),
                byteArray = exportResult.bytes,
            )
        }
    }

    /**
     * Unlike the other handlers, profileCode here is declared without required = false, while its
     * Kotlin type is still nullable.
     */
    @DeleteMapping("{name}", produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun deleteTag(
        @RequestParam profileCode: String?,
        @PathVariable name: String
    ): DeleteTagResponse {
        // There is no request body, so both identifiers are logged as one formatted string.
        RequestLogger.logRequest(logger, "profileCode=$profileCode name=$name")
        val command = DeleteTagCommand(profileCode, name)
        val result = tagsFacade.deleteTag(command)
        return DeleteTagResponse.from(result)
    }

    @PostMapping("import", consumes = [MediaType.MULTIPART_FORM_DATA_VALUE], produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun importTagList(
        @RequestPart file: MultipartFile,
    ): ImportTagListResponse {
        // Logging and the content-type check run before the upload's stream is opened.
        logAndValidate(file)
        // The upload is passed on as a stream rather than read into memory here.
        val inputStream = file.inputStream
        val command = ImportTagListCommand(inputStream)
        val result = tagsFacade.importTagList(command)
        return ImportTagListResponse.from(result)
    }

    /**
     * Holds the one logger that every handler in this controller shares.
     */
    private companion object {
        private val logger = KotlinLogging.logger {}

        /**
         * Only the original filename is logged, not the contents. requireNotNull throws
         * IllegalArgumentException when the client sent no content type, before
         * FileTypeMime.validate compares it with XLSX.
         */
        private fun logAndValidate(file: MultipartFile) {
            RequestLogger.logRequest(logger, "file: filename=${file.originalFilename}")
            val contentType = requireNotNull(file.contentType)
            FileTypeMime.validate(FileTypeMime.XLSX, contentType)
        }
    }
}
