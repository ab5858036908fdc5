/*
 * Outbound boundary that receives a deletion event naming tokens to remove.
 */
package io.oblevik.studio.app.runtimeToken.out.port

interface DeleteRuntimeTokenPort {
    fun handle(event: DeleteRuntimeTokenEvent)
}
