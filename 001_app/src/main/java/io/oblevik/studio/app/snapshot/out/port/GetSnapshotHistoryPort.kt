/*
 * Outbound port that takes the field-less event and returns snapshot import history results.
 */
package io.oblevik.studio.app.snapshot.out.port

import io.oblevik.studio.app.snapshot.dto.ImportSnapshotHistoryResult

interface GetSnapshotHistoryPort {
    fun handle(event: GetSnapshotHistoryEvent): List<ImportSnapshotHistoryResult>
}
