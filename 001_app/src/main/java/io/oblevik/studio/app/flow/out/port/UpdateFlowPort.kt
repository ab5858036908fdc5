/*
 * Outbound port that applies a flow update and returns nothing.
 */
package io.oblevik.studio.app.flow.out.port

interface UpdateFlowPort {
    fun handle(event: UpdateFlowEvent)
}
