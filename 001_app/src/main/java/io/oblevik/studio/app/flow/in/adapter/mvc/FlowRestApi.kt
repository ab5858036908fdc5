/*
 * Declares the flow endpoint contract that FlowController implements, carrying the OpenAPI
 * descriptions and parameter constraints while the HTTP mappings stay on the controller. Because
 * the interface is marked Validated, Spring validates method arguments on the implementing bean
 * before a handler body runs. A failed check therefore stops the call before the facade is
 * reached.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.studio.app.common.SwaggerTags
import io.oblevik.studio.app.common.validation.NullOrNotBlank
import io.oblevik.studio.app.common.validation.SupportedSortProperty
import io.swagger.v3.oas.annotations.Hidden
import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.Parameter
import io.swagger.v3.oas.annotations.enums.ParameterIn
import io.swagger.v3.oas.annotations.media.ArraySchema
import io.swagger.v3.oas.annotations.media.Schema
import io.swagger.v3.oas.annotations.responses.ApiResponse
import io.swagger.v3.oas.annotations.responses.ApiResponses
import io.swagger.v3.oas.annotations.tags.Tag
import jakarta.validation.Valid
import jakarta.validation.constraints.NotBlank
import org.springframework.core.io.Resource
import org.springframework.data.domain.Pageable
import org.springframework.http.ResponseEntity
import org.springframework.validation.annotation.Validated
import org.springframework.web.multipart.MultipartFile

/**
 * Validated at type level is what turns on method validation for this contract, and without it
 * every constraint annotation below would be ignored.
 */
@Validated
@Hidden
@Tag(name = SwaggerTags.FLOWS)
interface FlowRestApi {
    @Operation(summary = "Returns flow for a given code")
    @ApiResponses(
        ApiResponse(description = "Success", responseCode = "200")
    )
    fun getFlow(
        code: String,
        @NullOrNotBlank profileCode: String?,
    ): GetFlowResponse

    @Operation(summary = "Returns list of flows")
    @ApiResponses(
        ApiResponse(description = "Success", responseCode = "200")
    )
    /**
     * This entry documents the sort query parameter that the Pageable argument expands into, and
     * its property list must stay in step with SupportedSortProperty on getFlows. For example,
     * sort=lastUpdate,desc&sort=code orders by last update descending, then by code ascending.
     */
    @Parameter(
        name = "sort",
        `in` = ParameterIn.QUERY,
        description = "Sorting criteria in the format: property,(asc|desc). " +
            "Default sort order is ascending. " +
            "Multiple sort criteria are supported. Supported property values: code, lastUpdate",
        array = ArraySchema(schema = Schema(type = "string"))
    )
    /**
     * Because filters is marked Valid, constraints declared inside GetFlowsRequestFilters are
     * checked too.
     */
    fun getFlows(
        @NullOrNotBlank profileCode: String?,
        @SupportedSortProperty(properties = ["code", "lastUpdate"]) pageable: Pageable,
        @Valid filters: GetFlowsRequestFilters
    ): GetFlowsResponse

    @Operation(summary = "Create flow")
    @ApiResponses(
        ApiResponse(description = "Success", responseCode = "200")
    )
    fun createFlow(
        @Valid request: CreateFlowRequest,
        @NullOrNotBlank profileCode: String?
    ): CreateFlowResponse

    @Operation(summary = "Update flow")
    @ApiResponses(
        ApiResponse(description = "Success", responseCode = "200")
    )
    /**
     * Both the path code and the body are validated, and NotBlank rejects an empty or
     * whitespace-only code before the controller runs.
     */
    fun updateFlow(
        @NotBlank code: String,
        @Valid request: UpdateFlowRequest,
        @NullOrNotBlank profileCode: String?
    ): UpdateFlowResponse

    @Operation(summary = "Delete flows")
    @ApiResponses(
        ApiResponse(description = "Success", responseCode = "200"),
        ApiResponse(description = "Flow not found", responseCode = "404")
    )
    fun deleteFlows(
        @Valid request: DeleteFlowsRequest,
        @NullOrNotBlank profileCode: String?
    ): DeleteFlowsResponse

    @Operation(summary = "Renames flow")
    @ApiResponses(
        ApiResponse(description = "Success", responseCode = "200"),
        ApiResponse(description = "Flow not found", responseCode = "404")
    )
    fun renameFlow(
        @NotBlank oldCode: String,
        @Valid request: RenameFlowRequest,
        @NullOrNotBlank profileCode: String?
    ): RenameFlowResponse

    @Operation(summary = "Gets flow history")
    @ApiResponses(
        ApiResponse(description = "Success", responseCode = "200")
    )
    fun getFlowHistory(@NotBlank code: String): List<GetFlowHistoryResponse>

    /**
     * eventId carries no constraint, so any integer, including zero or a negative value, passes
     * through to the facade.
     */
    @Operation(summary = "Gets historical flow")
    fun getHistoricalFlow(@NotBlank code: String, eventId: Int): GetHistoricalFlowResponse

    @Operation(summary = "Restores historical flow")
    fun restoreHistoricalFlow(
        @NotBlank code: String,
        eventId: Int,
        @NullOrNotBlank profileCode: String?
    ): RestoreHistoricalFlowResponse

    @Operation(summary = "Exports flow")
    fun exportHistoricalFlow(eventId: Int, @NotBlank code: String): ResponseEntity<Resource>

    @Operation(summary = "Exports flows")
    fun exportFlows(
        @Valid request: ExportFlowsRequest,
        @NullOrNotBlank profileCode: String?
    ): ResponseEntity<Resource>

    /**
     * The file parameter has no constraint here, since the ZIP content-type check happens in the
     * controller body instead.
     */
    @Operation(summary = "Imports flows zip")
    fun importFlows(file: MultipartFile, @NullOrNotBlank profileCode: String?): ImportFlowsResponse
}
