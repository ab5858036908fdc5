/*
 * Counts flows matching the filters and profile carried by a CountFlowsEvent.
 */
package io.oblevik.studio.app.flow.out.port

interface CountFlowsPort {
    fun handle(event: CountFlowsEvent): Int
}
