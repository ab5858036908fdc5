/*
 * Restore input: the flow code, the eventId to restore from, and an optional profile.
 */
package io.oblevik.studio.app.flow.dto

data class RestoreHistoricalFlowCommand(
    val code: String,
    val eventId: Int,
    val profileCode: String?
)
