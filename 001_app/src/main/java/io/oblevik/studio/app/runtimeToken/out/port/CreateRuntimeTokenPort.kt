/*
 * Outbound boundary that receives a token creation event for handling.
 */
package io.oblevik.studio.app.runtimeToken.out.port

interface CreateRuntimeTokenPort {
    fun handle(event: CreateRuntimeTokenEvent)
}
