/*
 * Removes one element from a work session after an access check, first deleting bookmarks that
 * point at that element when it was created in the session. The handler checks access, then cleans
 * up bookmarks, then calls the removal port, all in one method annotated as transactional. To find
 * the element, it loads the session's elements, maps each domain subtype to an ElementType and
 * picks the entry whose id matches. That ElementType is turned into a BookmarkType, and every
 * bookmark of that type whose filter code, or domain name, equals the element's code is deleted by
 * id.
 */
package io.oblevik.studio.app.worksession.usecases

import io.oblevik.studio.app.bookmark.dto.BookmarkResult
import io.oblevik.studio.app.bookmark.dto.BookmarkType
import io.oblevik.studio.app.bookmark.out.port.DeleteBookmarkEvent
import io.oblevik.studio.app.bookmark.out.port.DeleteBookmarkPort
import io.oblevik.studio.app.bookmark.out.port.GetBookmarkListEvent
import io.oblevik.studio.app.bookmark.out.port.GetBookmarkListPort
import io.oblevik.studio.app.common.PAGE_REQUEST_MAX
import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.worksession.dto.RemoveElementFromWorkSessionCommand
import io.oblevik.studio.app.worksession.dto.RemoveElementFromWorkSessionResult
import io.oblevik.studio.app.worksession.dto.WorkSessionElement
import io.oblevik.studio.app.worksession.out.port.GetWorkSessionElementsEvent
import io.oblevik.studio.app.worksession.out.port.GetWorkSessionElementsPort
import io.oblevik.studio.app.worksession.out.port.RemoveElementFromWorkSessionPort
import io.oblevik.studio.domain.commons.ElementType
import io.oblevik.studio.domain.commons.Operation
import io.oblevik.studio.domain.worksession.DecisionTable
import io.oblevik.studio.domain.worksession.Domain
import io.oblevik.studio.domain.worksession.StudioFlow
import io.oblevik.studio.domain.worksession.StudioFunction
import io.oblevik.studio.domain.worksession.WorkSessionElement as DomainWorkSessionElement
import io.oblevik.studio.domain.worksession.vo.WorkSessionId
import jakarta.transaction.Transactional

class RemoveElementFromWorkSessionUseCase(
    private val removeElementFromWorkSessionPort: RemoveElementFromWorkSessionPort,
    private val getWorkSessionElementsPort: GetWorkSessionElementsPort,
    private val getBookmarkListPort: GetBookmarkListPort,
    private val deleteBookmarkPort: DeleteBookmarkPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<RemoveElementFromWorkSessionCommand, RemoveElementFromWorkSessionResult> {

    @Transactional
    override fun handle(input: RemoveElementFromWorkSessionCommand): RemoveElementFromWorkSessionResult {
        // Access is checked before any lookup or deletion, so a refused caller changes nothing.
        authorizationFacade.checkRemoveElementsFromWorkSessionAccess(input.workSessionId)
        // Cleanup must run before the removal port, since it reads the element from the session
        // and would find nothing afterwards.
        removeBookmarkForElementCreatedInSession(input)

        val event = input.toEvent()
        removeElementFromWorkSessionPort.handle(event)
        return RemoveElementFromWorkSessionResult.SUCCESS
    }

    // Bookmarks are only dropped for elements that were created within this work session
    private fun removeBookmarkForElementCreatedInSession(input: RemoveElementFromWorkSessionCommand) {
        // A null result, meaning the id is not in the returned entries, skips bookmark cleanup but
        // removal still goes ahead.
        val element = findWorkSessionElementById(input.workSessionId, input.workSessionElementId)

        element?.takeIf { it.operation == Operation.CREATE }?.let {
            removeBookmarkForElement(it.code, it.elementType)
        }
    }

    private fun findWorkSessionElementById(workSessionId: Int, workSessionElementId: Int): WorkSessionElement? {
        // Both filters are null, so elements of every group and operation come back in a single
        // PAGE_REQUEST_MAX page; the id search sees only that page.
        val event = GetWorkSessionElementsEvent(
            workSessionId = WorkSessionId(workSessionId),
            filters = GetWorkSessionElementsEvent.Filters(groupId = null, operation = null),
            pageRequest = PAGE_REQUEST_MAX
        )

        // Every entry is mapped before the search, and find returns the first entry with a
        // matching id or null.
        return getWorkSessionElementsPort.handle(event)
            .entries
            .map { it.mapToWorkSessionElement() }
            .find { it.id == workSessionElementId }
    }

    private fun DomainWorkSessionElement.mapToWorkSessionElement(): WorkSessionElement {
        return WorkSessionElement(
            id = this.id,
            code = this.code,
            operation = this.operation,
            createDate = this.createDate,
            operationDate = this.operationDate,
            elementType = getElementTypeFromDomainElement(this),
            regionVersion = this.regionVersion,
            groupId = this.groupId
        )
    }

    private fun getElementTypeFromDomainElement(domainElement: DomainWorkSessionElement): ElementType {
        // There is no else branch, so a new domain element subtype needs its own branch here.
        return when (domainElement) {
            is DecisionTable -> ElementType.DECISION_TABLE
            is StudioFunction -> ElementType.FUNCTION
            is StudioFlow -> ElementType.FLOW
            is Domain -> ElementType.DOMAIN
        }
    }

    private fun removeBookmarkForElement(code: String, elementType: ElementType) {
        // The bookmark list is loaded unfiltered and narrowed in memory below.
        val allBookmarks: List<BookmarkResult> = getBookmarkListPort.handle(GetBookmarkListEvent())

        // For example, a FLOW element with code "X" keeps only FLOW bookmarks whose flowFilter
        // code is "X", and deletes each one by its id.
        allBookmarks
            .filter { convertElementTypeToBookmarkType(elementType) == it.type }
            .filter { isBookmarkForElement(it.type, code, it) }
            .forEach { deleteBookmarkPort.handle(DeleteBookmarkEvent(it.id)) }
    }

    private fun isBookmarkForElement(type: BookmarkType, code: String, bookmark: BookmarkResult): Boolean {
        // A missing filter gives null, which never equals the non-null code, so such bookmarks are
        // kept; any other type falls to else and is also kept.
        return when (type) {
            BookmarkType.DECISION_TABLE -> bookmark.decisionTableFilter?.code == code
            BookmarkType.FUNCTION -> bookmark.functionFilter?.code == code
            BookmarkType.FLOW -> bookmark.flowFilter?.code == code
            // Domains are matched on the filter's name, not a code field.
            BookmarkType.DOMAIN -> bookmark.domainFilter?.name == code
            else -> false
        }
    }

    /**
     * Each ElementType maps one-to-one onto a BookmarkType, with no else branch.
     */
    private fun convertElementTypeToBookmarkType(elementType: ElementType): BookmarkType {
        return when (elementType) {
            ElementType.DECISION_TABLE -> BookmarkType.DECISION_TABLE
            ElementType.FUNCTION -> BookmarkType.FUNCTION
            ElementType.FLOW -> BookmarkType.FLOW
            ElementType.DOMAIN -> BookmarkType.DOMAIN
        }
    }
}
