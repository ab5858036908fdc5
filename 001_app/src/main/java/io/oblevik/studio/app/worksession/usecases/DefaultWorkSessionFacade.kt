/*
 * Sends each work-session port call to one use case object and returns that use case's result
 * directly. DefaultWorkSessionFacade holds nine injected use cases, one per method. Each method is
 * a one-line delegation that passes the same query or command to that use case's handle. The
 * facade adds no validation, mapping, state or error handling of its own, so whatever a use case
 * returns or throws reaches the caller unchanged.
 */
package io.oblevik.studio.app.worksession.usecases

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
 * Implements WorkSessionFacade, and through it WorkSessionPort, by composition. Its only state is
 * the nine use case references fixed at construction. Adding a port method therefore needs a new
 * constructor parameter here and a matching override below.
 */
class DefaultWorkSessionFacade(
    private val getWorkSessionUseCase: GetWorkSessionUseCase,
    private val getWorkSessionElementsUseCase: GetWorkSessionElementsUseCase,
    private val getWorkSessionListingUseCase: GetWorkSessionListingUseCase,
    private val publishMultipleWorkSessionUseCase: PublishMultipleWorkSessionUseCase,
    private val rejectMultipleWorkSessionUseCase: RejectMultipleWorkSessionUseCase,
    private val removeElementFromWorkSessionUseCase: RemoveElementFromWorkSessionUseCase,
    private val verifyWorkSessionCohesionUseCase: VerifyWorkSessionCohesionUseCase,
    private val releaseWorkSessionLockUseCase: ReleaseWorkSessionLockUseCase,
    private val getOpenWorkSessionsContainingElementUseCase: GetOpenWorkSessionsContainingElementUseCase
) : WorkSessionFacade {
    /**
     * Queries are delegated the same way as commands. The query object is passed on as is, so any
     * defaulting or lookup failure is decided inside GetWorkSessionUseCase.
     */
    override fun getWorkSession(query: GetWorkSessionQuery): GetWorkSessionResult = getWorkSessionUseCase.handle(query)
    override fun getWorkSessionElements(query: GetWorkSessionElementsQuery): GetWorkSessionElementsResult = getWorkSessionElementsUseCase.handle(query)
    override fun getWorkSessionListing(query: GetWorkSessionListingQuery): GetWorkSessionListingResult = getWorkSessionListingUseCase.handle(query)
    override fun publishMultipleWorkSession(command: PublishMultipleWorkSessionCommand): PublishMultipleWorkSessionResult =
        publishMultipleWorkSessionUseCase.handle(command)
    override fun rejectMultipleWorkSession(command: RejectMultipleWorkSessionCommand): RejectMultipleWorkSessionResult =
        rejectMultipleWorkSessionUseCase.handle(command)
    override fun removeElementFromWorkSession(command: RemoveElementFromWorkSessionCommand): RemoveElementFromWorkSessionResult =
        removeElementFromWorkSessionUseCase.handle(command)
    /**
     * Unlike the other command paths, this one returns the domain WorkSessionCohesionStatus rather
     * than an app-layer result DTO. Callers of the port therefore depend on the domain type
     * directly.
     */
    override fun verifyWorkSessionCohesion(command: VerifyWorkSessionCohesionCommand): WorkSessionCohesionStatus =
        verifyWorkSessionCohesionUseCase.handle(command)
    override fun releaseWorkSessionLock(command: ReleaseWorkSessionLockCommand): ReleaseWorkSessionLockResult =
        releaseWorkSessionLockUseCase.handle(command)
    /**
     * Returns the use case's list as is; the facade does not copy, sort or filter it.
     */
    override fun getOpenWorkSessionsContainingElement(query: GetOpenWorkSessionsContainingElementQuery): List<GetOpenWorkSessionsContainingElementResult> =
        getOpenWorkSessionsContainingElementUseCase.handle(query)
}
