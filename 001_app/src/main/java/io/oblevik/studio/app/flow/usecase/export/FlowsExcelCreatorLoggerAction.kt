/*
 * A no-argument function object whose invoke does nothing and returns Unit.
 */
package io.oblevik.studio.app.flow.usecase.export

internal object FlowsExcelCreatorLoggerAction : () -> Unit {
    override fun invoke() {}
}
