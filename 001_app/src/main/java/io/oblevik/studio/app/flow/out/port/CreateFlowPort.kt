/*
 * Receives a CreateFlowEvent to create a flow and returns nothing.
 */
package io.oblevik.studio.app.flow.out.port

interface CreateFlowPort {
    fun handle(event: CreateFlowEvent)
}
