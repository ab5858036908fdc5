/*
 * When invoked, builds an export-failure text naming the flow code and the throwable's message.
 */
package io.oblevik.studio.app.flow.usecase.export

import io.oblevik.studio.domain.flow.Flow

private class FlowsExcelCreatorErrorMessage(private val flow: Flow, private val throwable: Throwable) : () -> Any? {
    override fun invoke() = "Cannot export flow ${flow.code} ${throwable.message}"
}
