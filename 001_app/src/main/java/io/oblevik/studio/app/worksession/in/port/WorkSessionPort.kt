package io.oblevik.studio.app.worksession.`in`.port

import io.oblevik.studio.app.worksession.dto.GetOpenWorkSessionsContainingElementQuery
import io.oblevik.studio.app.worksession.dto.GetOpenWorkSessionsContainingElementResult
import io.oblevik.studio.app.worksession.dto.GetWorkSessionElementsQuery
import io.oblevik.studio.app.worksession.dto.GetWorkSessionElementsResult
import io.oblevik.studio.app.worksession.dto.GetWorkSessionListingQuery
import io.oblevik.studio.app.worksession.dto.GetWorkSessionListingResult
import io.oblevik.studio.app.worksession.dto.GetWorkSessionQuery
import io.oblevik.studio.app.worksession.dto.GetWorkSessionResult
import io.oblevik.studio.app.worksession.dto.PublishMultipleWorkSessionCommand
import io.oblevik.studio.app.worksession.dto.PublishMultipleWorkSessionResult
import io.oblevik.studio.app.worksession.dto.RejectMultipleWorkSessionCommand
import io.oblevik.studio.app.worksession.dto.RejectMultipleWorkSessionResult
import io.oblevik.studio.app.worksession.dto.ReleaseWorkSessionLockCommand
import io.oblevik.studio.app.worksession.dto.ReleaseWorkSessionLockResult
import io.oblevik.studio.app.worksession.dto.RemoveElementFromWorkSessionCommand
import io.oblevik.studio.app.worksession.dto.RemoveElementFromWorkSessionResult
import io.oblevik.studio.app.worksession.dto.VerifyWorkSessionCohesionCommand
import io.oblevik.studio.domain.worksession.WorkSessionCohesionStatus

/**
 * Inbound port exposing the work-session use cases.
 */
interface WorkSessionPort {
    /**
     * Returns one work session for the given query. Each method here takes a single query or
     * command object and gives back a single result. The exceptions are
     * getOpenWorkSessionsContainingElement, which returns a list, and verifyWorkSessionCohesion,
     * which returns the domain type WorkSessionCohesionStatus instead of a result DTO from the dto
     * package. Implementations must keep these exact signatures.
     */
    fun getWorkSession(query: GetWorkSessionQuery): GetWorkSessionResult
    /** Returns the elements of a work session. */
    fun getWorkSessionElements(query: GetWorkSessionElementsQuery): GetWorkSessionElementsResult
    /** Returns a listing of work sessions. */
    fun getWorkSessionListing(query: GetWorkSessionListingQuery): GetWorkSessionListingResult
    /** Publishes multiple work sessions. */
    fun publishMultipleWorkSession(command: PublishMultipleWorkSessionCommand): PublishMultipleWorkSessionResult
    /** Rejects multiple work sessions. */
    fun rejectMultipleWorkSession(command: RejectMultipleWorkSessionCommand): RejectMultipleWorkSessionResult
    /** Removes an element from a work session. */
    fun removeElementFromWorkSession(command: RemoveElementFromWorkSessionCommand): RemoveElementFromWorkSessionResult
    /** Verifies work session cohesion and returns status. */
    fun verifyWorkSessionCohesion(command: VerifyWorkSessionCohesionCommand): WorkSessionCohesionStatus
    /** Releases lock on a work session. */
    fun releaseWorkSessionLock(command: ReleaseWorkSessionLockCommand): ReleaseWorkSessionLockResult
    /** Returns open work sessions containing the given element. */
    fun getOpenWorkSessionsContainingElement(query: GetOpenWorkSessionsContainingElementQuery): List<GetOpenWorkSessionsContainingElementResult>
}
