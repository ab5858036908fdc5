/*
 * Application-layer command naming the token strings to delete.
 */
package io.oblevik.studio.app.runtimeToken.dto

import io.oblevik.studio.app.runtimeToken.out.port.DeleteRuntimeTokenEvent

class DeleteRuntimeTokenListCommand(
        val tokens: List<String>
) {
    /**
     * Hands the same list to the port's delete event.
     */
    internal fun toEvent(): DeleteRuntimeTokenEvent = DeleteRuntimeTokenEvent(tokens)
}
