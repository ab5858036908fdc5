package io.oblevik.studio.app.snapshot.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.snapshot.dto.GetSnapshotHistoryDetailsQuery
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotHistoryResult
import io.oblevik.studio.app.snapshot.out.port.GetSnapshotHistoryDetailsEvent
import io.oblevik.studio.app.snapshot.out.port.GetSnapshotHistoryDetailsPort
import java.util.Optional

/**
 * A use case class responsible for retrieving details of a specific snapshot import history.
 * This operation includes authorization checks and delegates the retrieval logic to an outbound port.
 *
 * @property getSnapshotHistoryDetailsPort The outbound port used to retrieve snapshot history details.
 * @property authorizationFacade The facade for handling authorization checks of actions on snapshot history.
 */
internal class GetSnapshotHistoryDetailsUseCase(
    private val getSnapshotHistoryDetailsPort: GetSnapshotHistoryDetailsPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<GetSnapshotHistoryDetailsQuery, Optional<ImportSnapshotHistoryResult>> {
    
    /**
     * Specific handle method for retrieving details of a specific snapshot import history.
     *
     * @param input The input query containing necessary details to locate the import history.
     * @return An optional containing the snapshot import history result if found, else empty.
     */
    override fun handle(input: GetSnapshotHistoryDetailsQuery): Optional<ImportSnapshotHistoryResult> {
        // This uses the same check as the summary lookup, so one permission covers both history
        // views. It comes before the port call so a failure here skips the lookup.
        authorizationFacade.checkGetSnapshotHistoryAccess()
        // Only the id from the query is carried into the event.
        val event = GetSnapshotHistoryDetailsEvent(input.id)
        // An empty Optional from the port is returned unchanged. A missing entry does not raise an
        // error here.
        return getSnapshotHistoryDetailsPort.handle(event)
    }
}
