/*
 * Identifies one flow by its code, together with an event id.
 */
package io.oblevik.studio.app.flow.dto

data class GetHistoricalFlowQuery(val code: String, val eventId: Int)
