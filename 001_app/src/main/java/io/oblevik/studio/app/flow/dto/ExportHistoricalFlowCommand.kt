package io.oblevik.studio.app.flow.dto

/**
 * Selects a flow by code together with an event id for a historical export.
 */
data class ExportHistoricalFlowCommand(
    val eventId: Int,
    val code: String
)
