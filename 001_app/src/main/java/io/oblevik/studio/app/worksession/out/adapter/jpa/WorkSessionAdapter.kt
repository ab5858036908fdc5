/*
 * JPA adapter for two work-session ports, running in read-only transactions. The owner lookup
 * loads the session by id and returns its owner login, throwing not-found when no row exists. The
 * profile lookup reads the session's elements and collects their distinct profile codes. The
 * overloaded handle is chosen by the event's type.
 */
package io.oblevik.studio.app.worksession.out.adapter.jpa

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.StudioResourceNotFoundException
import io.oblevik.studio.app.worksession.out.port.GetProfilesOfWorkSessionElementsEvent
import io.oblevik.studio.app.worksession.out.port.GetProfilesOfWorkSessionElementsPort
import io.oblevik.studio.app.worksession.out.port.GetProfilesOfWorkSessionElementsResult
import io.oblevik.studio.app.worksession.out.port.GetWorkSessionOwnerEvent
import io.oblevik.studio.app.worksession.out.port.GetWorkSessionOwnerPort
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional

@Component
@Transactional(readOnly = true)
internal class WorkSessionAdapter(
    private val workSessionRepository: WorkSessionRepository,
    private val workSessionElementRepository: WorkSessionElementRepository,
) : GetWorkSessionOwnerPort, GetProfilesOfWorkSessionElementsPort {

    override fun handle(event: GetWorkSessionOwnerEvent): String =
        workSessionRepository.findById(event.workSessionId.value).orElseThrow {
            // The id is put both in the text and in the argument array that goes with the message
            // code.
            StudioResourceNotFoundException(
                "Work session ${event.workSessionId.value} not found",
                MessageCode.WORK_SESSION_NOT_FOUND,
                arrayOf(event.workSessionId.value)
            )
        }.ownerLogin

    /**
     * Duplicates collapse in the set: elements with profiles A, A, B give {A, B}. A session
     * without elements, or an unknown id, gives an empty set rather than an error.
     */
    override fun handle(event: GetProfilesOfWorkSessionElementsEvent) = GetProfilesOfWorkSessionElementsResult(
        workSessionElementRepository.findByWorkSessionId(event.workSessionId.value).map { it.profileCode }.toSet()
    )
}
