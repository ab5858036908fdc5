/*
 * Outbound contract: takes an import event and returns the import result.
 */
package io.oblevik.studio.app.snapshot.out.port

import io.oblevik.studio.app.snapshot.dto.ImportSnapshotResult

interface ImportSnapshotPort{
    fun handle(event: ImportSnapshotEvent): ImportSnapshotResult
}
