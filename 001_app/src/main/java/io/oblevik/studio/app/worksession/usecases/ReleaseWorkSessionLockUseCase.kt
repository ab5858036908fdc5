/*
 * Releases a work session lock. It checks access first, then sends the command's session ID to the
 * outbound port as an event, and reports success.
 */
package io.oblevik.studio.app.worksession.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.worksession.dto.ReleaseWorkSessionLockCommand
import io.oblevik.studio.app.worksession.dto.ReleaseWorkSessionLockResult
import io.oblevik.studio.app.worksession.out.port.ReleaseWorkSessionLockEvent
import io.oblevik.studio.app.worksession.out.port.ReleaseWorkSessionLockPort

class ReleaseWorkSessionLockUseCase (
    private val releaseWorkSessionLockPort: ReleaseWorkSessionLockPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<ReleaseWorkSessionLockCommand, ReleaseWorkSessionLockResult> {


    override fun handle(input: ReleaseWorkSessionLockCommand): ReleaseWorkSessionLockResult {

        // This runs before the port call, so a check that throws stops the release from happening.
        authorizationFacade.checkReleaseWorkSessionLockAccess()

        // Only the session ID is copied from the command into the event.
        releaseWorkSessionLockPort.handle(
            event =  ReleaseWorkSessionLockEvent(
                workSessionId = input.workSessionId,
            )
        )

            // This method can only return SUCCESS; a failure from the check or the port reaches
            // the caller as an exception.
            return ReleaseWorkSessionLockResult.SUCCESS
    }



}
