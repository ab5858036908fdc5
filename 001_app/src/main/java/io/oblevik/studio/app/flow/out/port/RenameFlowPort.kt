/*
 * Outbound port that applies a rename and returns nothing.
 */
package io.oblevik.studio.app.flow.out.port

interface RenameFlowPort {

    fun handle(event: RenameFlowEvent)

}
