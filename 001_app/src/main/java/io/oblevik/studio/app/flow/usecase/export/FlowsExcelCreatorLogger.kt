package io.oblevik.studio.app.flow.usecase.export

// Empty initializer block used when creating the exporter's logger.
private object FlowsExcelCreatorLogger : () -> Unit {
    /**
     * Has no body, so invoking it has no effect.
     */
    override fun invoke() {
    }
}
