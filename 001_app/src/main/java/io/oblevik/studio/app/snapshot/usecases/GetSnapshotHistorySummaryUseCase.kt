package io.oblevik.studio.app.snapshot.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.snapshot.dto.GetSnapshotHistoryQuery
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotHistorySummaryResult
import io.oblevik.studio.app.snapshot.out.port.GetSnapshotHistorySummaryEvent
import io.oblevik.studio.app.snapshot.out.port.GetSnapshotHistorySummaryPort

/**
 * Represents a use case responsible for retrieving the summary of the snapshot history.
 * This class provides an implementation of the `UseCase` interface and is designed
 * to handle input queries of type `GetSnapshotHistoryQuery` and return results
 * in the form of a list of `ImportSnapshotHistorySummaryResult`.
 */
internal class GetSnapshotHistorySummaryUseCase(
    private val getSnapshotHistorySummaryPort: GetSnapshotHistorySummaryPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<GetSnapshotHistoryQuery, List<ImportSnapshotHistorySummaryResult>> {
    
    /**
     * Specific handle method for retrieving a summary of the snapshot import history.
     *
     * @param input The query requesting the snapshot history.
     * @return A list of `ImportSnapshotHistorySummaryResult` representing the summary of the snapshot history.
     */
    override fun handle(input: GetSnapshotHistoryQuery): List<ImportSnapshotHistorySummaryResult> {
        // This uses the same check as the details lookup, so one permission covers both history
        // views. It runs before the event is built or the port is called.
        authorizationFacade.checkGetSnapshotHistoryAccess()
        val event = GetSnapshotHistorySummaryEvent()
        // The port's list is returned unchanged, with no filtering or sorting here.
        return getSnapshotHistorySummaryPort.handle(event)
    }
}
