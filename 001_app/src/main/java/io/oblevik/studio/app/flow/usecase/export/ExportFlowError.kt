/*
 * Records a flow code and an optional message; FlowsZipCreator leaves out flows whose code appears
 * here.
 */
package io.oblevik.studio.app.flow.usecase.export

data class ExportFlowError(
    val code: String,
    val message: String?
)
