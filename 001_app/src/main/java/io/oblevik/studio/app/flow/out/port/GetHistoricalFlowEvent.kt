/*
 * Identifies one historical flow version by its integer id.
 */
package io.oblevik.studio.app.flow.out.port

data class GetHistoricalFlowEvent(
    val id: Int,
)
