/*
 * Declares the contract for the tag endpoints, with OpenAPI summaries and Jakarta Bean Validation
 * constraints on the parameters. @Validated marks it for Spring method validation, while the HTTP
 * mappings are declared on TagController.
 */
package io.oblevik.studio.app.tag.`in`.adapter.mvc

import io.oblevik.studio.app.common.SwaggerTags
import io.oblevik.studio.app.common.validation.NullOrNotBlank
import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.tags.Tag
import jakarta.validation.Valid
import jakarta.validation.constraints.NotBlank
import jakarta.validation.constraints.Pattern
import jakarta.validation.constraints.Size
import org.springframework.core.io.Resource
import org.springframework.http.ResponseEntity
import org.springframework.validation.annotation.Validated
import org.springframework.web.multipart.MultipartFile

@Tag(name = SwaggerTags.TAGS)
@Validated
interface TagRestApi {
    @Operation(summary = "Returns all tags")
    fun getTagList(
        checkUsages: Boolean = false,
    ): GetTagListResponse

    @Operation(summary = "Returns tags available for user")
    fun getAvailableTags(): GetAvailableTagsResponse

    @Operation(
        summary = "Creates tag"
    )
    fun createTag(@Valid request: CreateTagRequest): CreateTagResponse

    @Operation(summary = "Updates tag")
    fun updateTag(
        @NotBlank
        @Pattern(regexp = TagConstants.NAME_PATTERN)
        @Size(max = TagConstants.NAME_MAX_LENGTH)
        name: String,
        @Valid request: UpdateTagRequest,
    ): UpdateTagResponse

    @Operation(summary = "Returns xlsx file with tags")
    fun exportTagList(): ResponseEntity<Resource>

    /**
     * profileCode may be null but not blank, and name must not be blank, though here it gets no
     * pattern or length check.
     */
    @Operation(summary = "Deletes tag")
    fun deleteTag(
        @NullOrNotBlank profileCode: String?,
        @NotBlank name: String,
    ): DeleteTagResponse

    /**
     * No constraint is declared on the file, so its xlsx content type is checked in the controller
     * instead.
     */
    @Operation(summary = "Imports tags from xlsx file")
    fun importTagList(
        file: MultipartFile,
    ): ImportTagListResponse

    @Operation(summary = "Sets tags")
    fun setTags(
        @Valid request: SetTagsRequest,
        @NullOrNotBlank profileCode: String?,
    ): SetTagsResponse
}
