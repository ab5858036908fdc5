/*
 * Exposes the flow REST endpoints under the flows path and hands every one of them to FlowFacade.
 * Each handler logs its inputs through RequestLogger and turns path, query and body values into a
 * query or command object. It then calls the matching facade method and maps the result into a
 * response DTO, except that the export handlers wrap the returned file name and bytes into a
 * downloadable resource. The controller holds nothing besides the facade and a logger, and its
 * parameter validation and API docs come from the FlowRestApi interface it implements.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.common.FileTypeMime
import io.oblevik.studio.app.common.RequestLogger
import io.oblevik.studio.app.flow.dto.GetFlowHistoryQuery
import io.oblevik.studio.app.flow.dto.GetFlowQuery
import io.oblevik.studio.app.flow.dto.GetFlowsQuery
import io.oblevik.studio.app.flow.dto.GetHistoricalFlowQuery
import io.oblevik.studio.app.flow.dto.ImportFlowsCommand
import io.oblevik.studio.app.flow.dto.RestoreHistoricalFlowCommand
import io.oblevik.studio.app.flow.dto.ExportHistoricalFlowCommand
import io.oblevik.studio.app.flow.usecase.FlowFacade
import io.oblevik.studio.app.utils.MvcUtils.byteArrayResource
import org.springdoc.core.annotations.ParameterObject
import org.springframework.core.io.Resource
import org.springframework.data.domain.Pageable
import org.springframework.data.web.PageableDefault
import org.springframework.http.MediaType.APPLICATION_JSON_VALUE
import org.springframework.http.MediaType.MULTIPART_FORM_DATA_VALUE
import org.springframework.http.ResponseEntity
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
 * Constraint annotations such as NotBlank are declared on FlowRestApi rather than here, because
 * Bean Validation does not let an overriding method add parameter constraints, so new checks
 * belong on the interface.
 */
@RestController
@RequestMapping("flows")
class FlowController(
    private val flowFacade: FlowFacade
) : FlowRestApi {

    /**
     * KotlinLogging.logger {} takes its name from the enclosing class, so these request logs
     * appear under FlowController.
     */
    private val logger = KotlinLogging.logger {}

    @GetMapping(value = ["{code}"], produces = [APPLICATION_JSON_VALUE])
    override fun getFlow(
        @PathVariable("code") code: String,
        @RequestParam(required = false) profileCode: String?
    ): GetFlowResponse {
        RequestLogger.logRequest(logger, "code=$code profileCode=$profileCode")
        // FlowPrefix.withPrefix converts the client code into the prefixed form sent to the
        // facade. The history, historical, restore and historical export handlers apply the same
        // conversion, while update and rename pass the raw path code to the request's toCommand.
        val query = GetFlowQuery(FlowPrefix.withPrefix(code), profileCode)
        return flowFacade.getFlow(query).let { GetFlowResponse.from(it) }
    }

    /**
     * PageableDefault sets both value and size, which are aliases, to Integer.MAX_VALUE. A request
     * that omits page and size is therefore served as page 0 of size 2147483647 and is not split
     * across pages, while size=20&page=1 asks for the second slice of twenty.
     */
    @GetMapping(produces = [APPLICATION_JSON_VALUE])
    override fun getFlows(
        @RequestParam profileCode: String?,
        @PageableDefault(value = Integer.MAX_VALUE, size = Integer.MAX_VALUE, page = 0) @ParameterObject pageable: Pageable,
        @ParameterObject filters: GetFlowsRequestFilters
    ): GetFlowsResponse {
        RequestLogger.logRequest(logger, "profileCode=$profileCode pageable=$pageable filters=$filters")
        // By the time this runs, the filters object has already passed the Valid check declared on
        // the interface, and toQueryFilters only reshapes it for the facade.
        val query = GetFlowsQuery(profileCode, pageable, filters.toQueryFilters())
        return flowFacade.getFlows(query).let { GetFlowsResponse.from(it) }
    }

    @PostMapping(
        consumes = [APPLICATION_JSON_VALUE],
        produces = [APPLICATION_JSON_VALUE]
    )
    override fun createFlow(
        @RequestBody request: CreateFlowRequest,
        @RequestParam(required = false) profileCode: String?
    ): CreateFlowResponse {
        RequestLogger.logRequest(logger, "$request profileCode=$profileCode")
        val command = request.toCommand(profileCode)
        return flowFacade.createFlow(command).let { CreateFlowResponse.from(it) }
    }

    @PutMapping(
        value = ["{code}"],
        consumes = [APPLICATION_JSON_VALUE],
        produces = [APPLICATION_JSON_VALUE]
    )
    override fun updateFlow(
        @PathVariable code: String,
        @RequestBody request: UpdateFlowRequest,
        @RequestParam(required = false) profileCode: String?
    ): UpdateFlowResponse {
        RequestLogger.logRequest(logger, "$request code=$code profileCode=$profileCode")
        val command = request.toCommand(code, profileCode)
        return flowFacade.updateFlow(command).let { UpdateFlowResponse.from(it) }
    }

    /**
     * Bulk deletion uses a POST to flows/delete with a JSON body instead of one HTTP DELETE per
     * code.
     */
    @PostMapping(
        value = ["delete"],
        consumes = [APPLICATION_JSON_VALUE],
        produces = [APPLICATION_JSON_VALUE]
    )
    override fun deleteFlows(
        @RequestBody request: DeleteFlowsRequest,
        @RequestParam(required = false) profileCode: String?
    ): DeleteFlowsResponse {
        RequestLogger.logRequest(logger, "$request profileCode=$profileCode")
        val command = request.toCommand(profileCode)
        return flowFacade.deleteFlows(command).let { DeleteFlowsResponse.from(it) }
    }

    @PostMapping(
        value = ["{oldCode}/rename"],
        consumes = [APPLICATION_JSON_VALUE],
        produces = [APPLICATION_JSON_VALUE]
    )
    override fun renameFlow(
        @PathVariable("oldCode") oldCode: String,
        @RequestBody request: RenameFlowRequest,
        @RequestParam(required = false) profileCode: String?
    ): RenameFlowResponse {
        // Only the request body is logged here, and oldCode and profileCode reach the command
        // through toCommand.
        RequestLogger.logRequest(logger, request)
        val command = request.toCommand(oldCode, profileCode)
        return flowFacade.renameFlow(command).let { RenameFlowResponse.from(it) }
    }

    @GetMapping(value = ["{code}/history"], produces = [APPLICATION_JSON_VALUE])
    override fun getFlowHistory(@PathVariable("code") code: String): List<GetFlowHistoryResponse> {
        RequestLogger.logRequest(logger, "code=$code")
        val query = GetFlowHistoryQuery(FlowPrefix.withPrefix(code))
        return flowFacade.getFlowHistory(query).map { GetFlowHistoryResponse.from(it) }
    }

    @GetMapping(value = ["{code}/history/{eventId}"], produces = [APPLICATION_JSON_VALUE])
    override fun getHistoricalFlow(
        @PathVariable("code") code: String,
        @PathVariable("eventId") eventId: Int
    ): GetHistoricalFlowResponse {
        RequestLogger.logRequest(logger, "code=$code eventId=$eventId")
        val query = GetHistoricalFlowQuery(FlowPrefix.withPrefix(code), eventId)
        return flowFacade.getHistoricalFlow(query).let { GetHistoricalFlowResponse.from(it) }
    }

    @PostMapping(value = ["{code}/history/{eventId}/restore"], produces = [APPLICATION_JSON_VALUE])
    override fun restoreHistoricalFlow(
        @PathVariable("code") code: String,
        @PathVariable("eventId") eventId: Int,
        @RequestParam("profileCode") profileCode: String?
    ): RestoreHistoricalFlowResponse {
        RequestLogger.logRequest(logger, "code=$code eventId=$eventId profileCode=$profileCode")
        // The endpoint takes no request body, so the command is assembled directly from the
        // prefixed code, the path event id and the profile code.
        val command = RestoreHistoricalFlowCommand(FlowPrefix.withPrefix(code), eventId, profileCode)
        return flowFacade.restoreHistoricalFlow(command).let { RestoreHistoricalFlowResponse.from(it) }
    }

    /**
     * The response uses the custom media type application/studio.octet-stream+json, and Spring
     * answers 406 to a client whose Accept header excludes it.
     */
    @PostMapping(value = ["{code}/history/{eventId}/export"], produces = ["application/studio.octet-stream+json"])
    override fun exportHistoricalFlow(
        @PathVariable eventId: Int,
        @PathVariable code: String
    ): ResponseEntity<Resource> {
        RequestLogger.logRequest(logger, "eventId=$eventId code=$code")
        // ExportHistoricalFlowCommand takes eventId first and the code second, the reverse of
        // GetHistoricalFlowQuery, so watch the argument order when editing.
        val command = ExportHistoricalFlowCommand(eventId, FlowPrefix.withPrefix(code))
        return flowFacade.exportHistoricalFlow(command).let { ResponseEntity.ok().byteArrayResource(it.fileName, it.content) }
    }

    @PostMapping(value = ["export"], consumes = [APPLICATION_JSON_VALUE], produces = ["application/studio.octet-stream+json"])
    override fun exportFlows(
        @RequestBody request: ExportFlowsRequest,
        @RequestParam profileCode: String?
    ): ResponseEntity<Resource> {
        RequestLogger.logRequest(logger, request)
        return request.toCommand(profileCode)
            .let { flowFacade.exportFlows(it) }
            .let { ResponseEntity.ok().byteArrayResource(it.fileName, it.content) }
    }

    @PostMapping(value = ["import"], consumes = [MULTIPART_FORM_DATA_VALUE], produces = [APPLICATION_JSON_VALUE])
    override fun importFlows(
        @RequestPart file: MultipartFile,
        @RequestParam profileCode: String?
    ): ImportFlowsResponse {
        RequestLogger.logRequest(logger, "filename=${file.originalFilename}")
        // The check reads the content type the client declared for the multipart part, not the
        // file bytes. requireNotNull throws IllegalArgumentException when the part has no content
        // type, so such uploads never reach validate or the facade.
        FileTypeMime.validate(FileTypeMime.ZIP, requireNotNull(file.contentType))
        // The upload is not read here, and the whole MultipartFile goes into the command for the
        // facade to consume.
        return ImportFlowsCommand(file, profileCode)
            .let { flowFacade.importFlows(it) }
            .let { ImportFlowsResponse.from(it) }
    }
}
