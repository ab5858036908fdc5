/*
 * Deletes the flows named by a DeleteFlowsEvent and returns no result.
 */
package io.oblevik.studio.app.flow.out.port

interface DeleteFlowsPort {
    fun handle(event: DeleteFlowsEvent)
}
