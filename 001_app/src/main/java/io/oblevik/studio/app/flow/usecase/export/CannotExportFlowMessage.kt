/*
 * Holds a flow and a throwable, and builds a message with the flow code and the throwable's
 * message only when invoked.
 */
package io.oblevik.studio.app.flow.usecase.export

import io.oblevik.studio.domain.flow.Flow

internal class CannotExportFlowMessage(
    private val flow: Flow,
    private val throwable: Throwable
) : () -> Any? {
    override fun invoke() = "Cannot export flow ${flow.code} ${throwable.message}"
}
