/*
 * Carries a list of flow codes to delete and an optional profile code.
 */
package io.oblevik.studio.app.flow.out.port

data class DeleteFlowsEvent(
    val codes: List<String>,
    val profileCode: String?
)
