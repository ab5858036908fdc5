/*
 * Runs a snapshot import. It checks access, turns the command into an event, hands the event to
 * the port, then post-processes the port's result and returns that same result.
 */
package io.oblevik.studio.app.snapshot.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.snapshot.PostImportSnapshotService
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotCommand
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotResult
import io.oblevik.studio.app.snapshot.out.port.ImportSnapshotEvent
import io.oblevik.studio.app.snapshot.out.port.ImportSnapshotPort

class ImportSnapshotUseCase(private val importSnapshotPort: ImportSnapshotPort,
                            private val authorizationFacade: AuthorizationFacade,
                            private val postImportSnapshotService: PostImportSnapshotService
                            ) : UseCase<ImportSnapshotCommand, ImportSnapshotResult> {
    override fun handle(input: ImportSnapshotCommand): ImportSnapshotResult {
        authorizationFacade.checkImportSnapshotAccess()
        val event = ImportSnapshotEvent.from(input)
        // The follow-up step below works from the port's result, not from the command.
        val result = importSnapshotPort.handle(event)
        // Runs after the port so it sees the finished import. Its outcome is not passed back to
        // the caller.
        postImportSnapshotService.checkAndCreateDomainAndContextRoots(result)
        return result
    }
}
