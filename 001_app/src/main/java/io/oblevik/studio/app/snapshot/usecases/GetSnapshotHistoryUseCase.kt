/*
 * Answers the history query by first calling the authorization facade's history access check, then
 * asking the outbound port for results. The query's contents are never read; a new empty event is
 * built on each call and the port's list is returned unchanged.
 */
package io.oblevik.studio.app.snapshot.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.snapshot.dto.GetSnapshotHistoryQuery
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotHistoryResult
import io.oblevik.studio.app.snapshot.out.port.GetSnapshotHistoryEvent
import io.oblevik.studio.app.snapshot.out.port.GetSnapshotHistoryPort

class GetSnapshotHistoryUseCase(
    private val getSnapshotHistoryPort: GetSnapshotHistoryPort,
    private val authorizationFacade: AuthorizationFacade
): UseCase<GetSnapshotHistoryQuery, List<ImportSnapshotHistoryResult>> {
    override fun handle(input: GetSnapshotHistoryQuery): List<ImportSnapshotHistoryResult> {
        // Runs before the port call, so the history is only fetched after the access check
        // completes.
        authorizationFacade.checkGetSnapshotHistoryAccess()

        // Input is ignored, so every query leads to the same port request.
        val event = GetSnapshotHistoryEvent()
        return getSnapshotHistoryPort.handle(event)
    }
}
