/*
 * Implements the flow ports over JPA, keeping each code as stored versions with a head flag plus
 * FlowHistoryEntity rows. Reads resolve the head through head(), which throws
 * FlowNotFoundStudioException when there is none. Create, update and import go through save(),
 * which clears the old head and records history. Listing and counting share filter(), so both use
 * identical criteria. Flags and renamed codes set on loaded entities reach the database through
 * the class-level transaction, without save calls.
 */
package io.oblevik.studio.app.flow.out.adapter.jpa

import com.fasterxml.jackson.databind.ObjectMapper
import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.common.ImportStatus
import io.oblevik.studio.app.decisiontables.out.port.GetCachedFlowAccessCategoriesEvent
import io.oblevik.studio.app.decisiontables.out.port.GetCachedFlowAccessCategoriesPort
import io.oblevik.studio.app.decisiontables.out.port.GetCachedFlowAccessCategoriesResult
import io.oblevik.studio.app.flow.dto.GetFlowHistoryResult
import io.oblevik.studio.app.flow.dto.ImportFlowsResult
import io.oblevik.studio.app.flow.out.port.CountFlowsEvent
import io.oblevik.studio.app.flow.out.port.CountFlowsPort
import io.oblevik.studio.app.flow.out.port.CreateFlowEvent
import io.oblevik.studio.app.flow.out.port.CreateFlowPort
import io.oblevik.studio.app.flow.out.port.DeleteFlowsEvent
import io.oblevik.studio.app.flow.out.port.DeleteFlowsPort
import io.oblevik.studio.app.flow.out.port.ExistFlowEvent
import io.oblevik.studio.app.flow.out.port.ExistFlowPort
import io.oblevik.studio.app.flow.out.port.GetFlowEvent
import io.oblevik.studio.app.flow.out.port.GetFlowHistoryEvent
import io.oblevik.studio.app.flow.out.port.GetFlowHistoryPort
import io.oblevik.studio.app.flow.out.port.GetFlowPort
import io.oblevik.studio.app.flow.out.port.GetFlowsEvent
import io.oblevik.studio.app.flow.out.port.GetFlowsPort
import io.oblevik.studio.app.flow.out.port.GetHistoricalFlowEvent
import io.oblevik.studio.app.flow.out.port.GetHistoricalFlowPort
import io.oblevik.studio.app.flow.out.port.ImportFlowsEvent
import io.oblevik.studio.app.flow.out.port.ImportFlowsPort
import io.oblevik.studio.app.flow.out.port.RenameFlowEvent
import io.oblevik.studio.app.flow.out.port.RenameFlowPort
import io.oblevik.studio.app.flow.out.port.UpdateFlowEvent
import io.oblevik.studio.app.flow.out.port.UpdateFlowPort
import io.oblevik.studio.app.flow.usecase.FlowNotFoundStudioException
import io.oblevik.studio.app.flow.usecase.import_.ImportedFlow
import io.oblevik.studio.app.region.out.port.GetRegionListEvent
import io.oblevik.studio.app.region.out.port.GetRegionListPort
import io.oblevik.studio.app.security.port.out.GetAccessControlTagsPort
import io.oblevik.studio.domain.commons.Operation
import io.oblevik.studio.domain.commons.Status
import io.oblevik.studio.domain.flow.Flow
import io.oblevik.studio.domain.flow.FlowBody
import io.oblevik.studio.domain.function.vo.Description
import io.oblevik.studio.domain.region.RegionHeader
import org.springframework.data.domain.Pageable
import org.springframework.security.core.context.SecurityContextHolder
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional
import java.time.LocalDateTime

/**
 * Stores flows as versions: every write adds a version that becomes the head and a history entry
 * pointing at it.
 */
@Component
@Transactional
class FlowPersistenceAdapter(
    private val flowRepository: FlowRepository,
    private val flowHistoryRepository: FlowHistoryRepository,
    private val getRegionListPort: GetRegionListPort,
    private val getAccessControlTagsPort: GetAccessControlTagsPort,
    private val objectMapper: ObjectMapper,
) : GetFlowPort, GetFlowsPort, CountFlowsPort, CreateFlowPort, UpdateFlowPort, DeleteFlowsPort, RenameFlowPort,
    ExistFlowPort, GetFlowHistoryPort, GetHistoricalFlowPort, ImportFlowsPort, GetCachedFlowAccessCategoriesPort {

    override fun handle(event: GetFlowEvent): Flow = toFlow(head(event.code))

    /**
     * Filters, sorts, then pages, so paging applies to the sorted matches and only the bodies of
     * that page are parsed.
     */
    override fun handle(event: GetFlowsEvent): List<Flow> =
        filter(event.filters.code, event.filters.tags, event.filters.regions, event.filters.updateFrom, event.filters.updateTo)
            .sortedWith(comparator(event.pageable))
            .let { page(it, event.pageable) }
            .map(::toFlow)

    /**
     * Uses the same filter as listing but skips sorting and paging, so it counts all matches.
     */
    override fun handle(event: CountFlowsEvent): Int = with(event.filters) {
        filter(code, tags, regions, updateFrom, updateTo).size
    }

    /**
     * Stores a head version with the event's profile and no region, recorded as CREATE.
     */
    override fun handle(event: CreateFlowEvent) {
        save(null, toEntity(event.flow, event.profileCode, null, null), Operation.CREATE)
    }

    override fun handle(event: UpdateFlowEvent) {
        val current = head(event.flow.code)
        // The new version keeps the current profile and region; only the content comes from the
        // event.
        save(current, toEntity(event.flow, current.profileCode, current.regionCode, current.regionVersion), Operation.UPDATE)
    }

    override fun handle(event: DeleteFlowsEvent) {
        // map resolves every code before the loop, so one unknown code throws before any head flag
        // changes.
        event.codes.map(::head).forEach {
            // The version stays stored, and the DELETE entry points at it.
            it.head = false
            history(it, Operation.DELETE)
        }
    }

    override fun handle(event: RenameFlowEvent) {
        // Only checks that a current version exists, throwing otherwise.
        head(event.oldCode)
        // All versions and history entries take the new code, so the whole history stays under it.
        flowRepository.findByCode(event.oldCode).forEach { it.code = event.newCode }
        flowHistoryRepository.findByCodeOrderByIdDesc(event.oldCode).forEach { it.code = event.newCode }
    }

    /**
     * A deleted flow has no head version left, so it counts as absent.
     */
    @Transactional(readOnly = true)
    override fun handle(event: ExistFlowEvent): Boolean = flowRepository.existsByCodeAndHeadTrue(event.code)

    override fun handle(event: GetFlowHistoryEvent): List<GetFlowHistoryResult> =
        flowHistoryRepository.findByCodeOrderByIdDesc(event.code).map {
            // actual holds only for an entry whose version is still head and that is not a DELETE.
            // After create then update, the UPDATE entry is actual and the CREATE entry is not.
            GetFlowHistoryResult(
                id = it.id!!,
                author = it.author,
                status = it.status,
                date = it.date,
                operation = it.operation,
                message = it.message,
                flowId = it.flow.id!!,
                region = region(it.flow),
                actual = it.flow.head && it.operation != Operation.DELETE
            )
        }

    /**
     * Finds any version by id, current or not, and otherwise throws with that id.
     */
    override fun handle(event: GetHistoricalFlowEvent): Flow =
        flowRepository.findById(event.id).map(::toFlow).orElseThrow { FlowNotFoundStudioException(event.id) }

    /**
     * A flow without a body file keeps its stored body; a new one without a body is not imported.
     */
    override fun handle(event: ImportFlowsEvent): ImportFlowsResult =
        ImportFlowsResult(event.flows.map { import(it, event.profileCode) })

    /**
     * The access-control tags of the current version, whose rights a user needs to replace the flow.
     */
    @Transactional(readOnly = true)
    override fun handle(event: GetCachedFlowAccessCategoriesEvent): GetCachedFlowAccessCategoriesResult? =
        flowRepository.findByCodeAndHeadTrue(event.code)?.let { flow ->
            GetCachedFlowAccessCategoriesResult(flow.tags.filter(getAccessControlTagsPort.handle()::contains))
        }

    /**
     * Saves a new head version, as CREATE when there is no current one and as UPDATE otherwise.
     */
    private fun import(flow: ImportedFlow, profileCode: String?): ImportFlowsResult.ImportFlowResult {
        val current = flowRepository.findByCodeAndHeadTrue(flow.code)
        // The imported body wins, otherwise the current stored JSON is reused. With neither, the
        // flow is reported as ERROR and nothing is written.
        val body = flow.body?.let(objectMapper::writeValueAsString) ?: current?.body
            ?: return ImportFlowsResult.ImportFlowResult(flow.code, ImportStatus.ERROR)
        // A region is resolved only when there is a profile code and a non-blank region code. last
        // picks the final match and throws NoSuchElementException when none matches.
        val region = flow.region?.takeIf { profileCode != null && it.isNotBlank() }?.let { code ->
            getRegionListPort.handle(GetRegionListEvent(profileCode!!)).last { it.code == code }
        }
        // Unlike update, the region comes only from the import. The profile stays the current
        // version's unless that is null.
        val next = FlowEntity(
            code = flow.code,
            profileCode = current?.profileCode ?: profileCode,
            description = flow.description,
            body = body,
            tags = flow.tags.orEmpty().toMutableSet(),
            regionCode = region?.code,
            regionVersion = region?.version,
            lastUpdate = LocalDateTime.now(),
            head = true
        )
        save(current, next, if (current == null) Operation.CREATE else Operation.UPDATE)
        return ImportFlowsResult.ImportFlowResult(flow.code, ImportStatus.INFO)
    }

    private fun head(code: String) = flowRepository.findByCodeAndHeadTrue(code) ?: throw FlowNotFoundStudioException(code)

    private fun save(current: FlowEntity?, next: FlowEntity, operation: Operation) {
        // The old head loses the flag before the new version is saved, and history references the
        // saved entity with its generated id.
        current?.head = false
        history(flowRepository.save(next), operation)
    }

    private fun history(flow: FlowEntity, operation: Operation) {
        // The author falls back to system when the security context holds no authentication.
        val author = SecurityContextHolder.getContext().authentication?.name ?: "system"
        flowHistoryRepository.save(
            FlowHistoryEntity(flow.code, author, Status.COMMITTED, LocalDateTime.now(), operation, "", flow)
        )
    }

    /**
     * Loads every head version and filters in memory; a null criterion, or empty tags or regions,
     * matches all. Codes match as case-insensitive substrings with prefixes stripped from both
     * sides. Tags match on any overlap, a flow with no region never matches a region filter, and
     * date bounds are inclusive.
     */
    private fun filter(
        code: String?,
        tags: Set<String>?,
        regions: Set<String>?,
        updateFrom: LocalDateTime?,
        updateTo: LocalDateTime?,
    ): List<FlowEntity> = flowRepository.findByHeadTrue().filter { flow ->
        (code == null || FlowPrefix.withoutPrefix(flow.code).contains(FlowPrefix.withoutPrefix(code), ignoreCase = true)) &&
            (tags.isNullOrEmpty() || flow.tags.any(tags::contains)) &&
            (regions.isNullOrEmpty() || flow.regionCode in regions) &&
            (updateFrom == null || !flow.lastUpdate.isBefore(updateFrom)) &&
            (updateTo == null || !flow.lastUpdate.isAfter(updateTo))
    }

    /**
     * Makes one comparator per sort order: by lastUpdate for that property and by code for any
     * other, reversed when descending and chained in order. With no sort, flows go by code
     * ascending.
     */
    private fun comparator(pageable: Pageable): Comparator<FlowEntity> =
        pageable.sort.toList().map { order ->
            val byProperty: Comparator<FlowEntity> =
                if (order.property == "lastUpdate") compareBy { it.lastUpdate } else compareBy { it.code }
            if (order.isDescending) byProperty.reversed() else byProperty
        }.reduceOrNull { first, second -> first.then(second) } ?: compareBy { it.code }

    /**
     * Unpaged returns all matches. Otherwise page 2 of size 20 has offset 40, so 40 matches are
     * skipped and up to 20 kept.
     */
    private fun page(flows: List<FlowEntity>, pageable: Pageable): List<FlowEntity> =
        if (pageable.isUnpaged) flows
        else flows.drop(pageable.offset.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()).take(pageable.pageSize)

    private fun toEntity(flow: Flow, profileCode: String?, regionCode: String?, regionVersion: Int?) = FlowEntity(
        code = flow.code,
        profileCode = profileCode,
        description = flow.description?.description,
        body = objectMapper.writeValueAsString(flow.body),
        tags = flow.tags.orEmpty().toMutableSet(),
        regionCode = regionCode,
        regionVersion = regionVersion,
        lastUpdate = LocalDateTime.now(),
        head = true
    )

    /**
     * Keeps the stored head flag, so historical versions come back marked as not head.
     */
    private fun toFlow(entity: FlowEntity) = Flow(
        code = entity.code,
        description = entity.description?.let(::Description),
        body = objectMapper.readValue(entity.body, FlowBody::class.java),
        tags = entity.tags.toSet(),
        region = region(entity),
        lastUpdate = entity.lastUpdate,
        head = entity.head,
        profileCode = entity.profileCode
    )

    /**
     * Gives a header only when a region code is stored; if the version is missing, !! then throws.
     */
    private fun region(entity: FlowEntity) = entity.regionCode?.let { RegionHeader(it, entity.regionVersion!!) }
}
