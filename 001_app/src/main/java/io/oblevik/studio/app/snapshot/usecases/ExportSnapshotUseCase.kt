package io.oblevik.studio.app.snapshot.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.snapshot.dto.ExportSnapshotCommand
import io.oblevik.studio.app.snapshot.dto.ExportSnapshotResult
import io.oblevik.studio.app.snapshot.out.port.ExportSnapshotEvent
import io.oblevik.studio.app.snapshot.out.port.ExportSnapshotPort
import io.oblevik.studio.common.util.FileExtension
import io.oblevik.studio.common.util.FilenameAttachmentFormatter

/**
 * A use case class for exporting snapshots, extending the `UseCase` interface.
 *
 * This class provides functionality to export a snapshot based on the provided
 * command input. It checks authorization, invokes the export logic through an
 * `ExportSnapshotPort`, and returns the exported snapshot data.
 *
 * @property exportSnapshotPort Port responsible for handling the event of exporting a snapshot.
 * @property authorizationFacade Facade used to verify user authorization for export access.
 */
internal class ExportSnapshotUseCase(
    private val exportSnapshotPort: ExportSnapshotPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<ExportSnapshotCommand, ExportSnapshotResult> {
    /**
     * Handles the export snapshot process by performing authorization checks and invoking the
     * export logic through a specified port.
     *
     * @param input The command containing the configuration and parameters
     *              required for exporting a snapshot.
     * @return The result of the export operation, encapsulated within an [ExportSnapshotResult]
     *         object, which contains details about the exported snapshot file.
     */
    override fun handle(input: ExportSnapshotCommand): ExportSnapshotResult {
        // The access check runs first so that any failure it raises stops the request before the
        // export event is built or the port is called.
        authorizationFacade.checkExportSnapshotAccess()
        val event = ExportSnapshotEvent.from(input)
        // The bytes from the port are passed straight into the result without further processing.
        val bytes = exportSnapshotPort.handle(event)
        // The file name is made only after the export returns, so its timestamp marks when the
        // result is built, not when the request arrived.
        return ExportSnapshotResult(fileName = fileName(), bytes = bytes)
    }

    /**
     * Generates a file name with a timestamp and a zip extension
     * for the snapshot file to be exported.
     *
     * @return The generated file name as a string.
     */
    private fun fileName(): String =
        FilenameAttachmentFormatter.withTimestamp(
            name = "snapshot",
            suffix = FileExtension.ZIP,
        )
}
