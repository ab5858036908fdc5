/*
 * Carries the flow code that a history lookup is keyed on.
 */
package io.oblevik.studio.app.flow.out.port

data class GetFlowHistoryEvent(
    val code: String
)
