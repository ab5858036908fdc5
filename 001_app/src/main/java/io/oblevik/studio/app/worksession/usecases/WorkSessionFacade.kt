/*
 * Declares the application-layer facade type for work sessions as a sub-interface of
 * WorkSessionPort. It restates all nine port operations without adding or changing any. Code
 * holding a WorkSessionFacade can call exactly what the port offers, and DefaultWorkSessionFacade
 * implements it by passing each call to a use case.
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
import io.oblevik.studio.app.worksession.`in`.port.WorkSessionPort
import io.oblevik.studio.domain.worksession.WorkSessionCohesionStatus

/**
 * Each member below is an abstract override with the port's exact signature, so implementers still
 * owe all nine methods. Renaming or retyping a port method makes the matching line here fail to
 * compile until it is updated too.
 */
interface WorkSessionFacade : WorkSessionPort {
    override fun getWorkSession(query: GetWorkSessionQuery): GetWorkSessionResult
    override fun getWorkSessionElements(query: GetWorkSessionElementsQuery): GetWorkSessionElementsResult
    override fun getWorkSessionListing(query: GetWorkSessionListingQuery): GetWorkSessionListingResult
    override fun publishMultipleWorkSession(command: PublishMultipleWorkSessionCommand): PublishMultipleWorkSessionResult
    override fun rejectMultipleWorkSession(command: RejectMultipleWorkSessionCommand): RejectMultipleWorkSessionResult
    override fun removeElementFromWorkSession(command: RemoveElementFromWorkSessionCommand): RemoveElementFromWorkSessionResult
    /**
     * Keeps the port's return of the domain WorkSessionCohesionStatus, so this interface also
     * depends on the domain package.
     */
    override fun verifyWorkSessionCohesion(command: VerifyWorkSessionCohesionCommand): WorkSessionCohesionStatus
    override fun releaseWorkSessionLock(command: ReleaseWorkSessionLockCommand): ReleaseWorkSessionLockResult
    /**
     * Restated with the port's List return type, which DefaultWorkSessionFacade passes through
     * from its use case.
     */
    override fun getOpenWorkSessionsContainingElement(query: GetOpenWorkSessionsContainingElementQuery): List<GetOpenWorkSessionsContainingElementResult>
}
