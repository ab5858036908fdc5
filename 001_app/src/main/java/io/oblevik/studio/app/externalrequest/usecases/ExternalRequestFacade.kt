/*
 * Entry point for external-request operations; its one method turns a command into the invoker
 * request body.
 */
package io.oblevik.studio.app.externalrequest.usecases

import io.oblevik.studio.app.externalrequest.dto.RuntimeRestInvokerCommand
import io.oblevik.studio.app.externalrequest.`in`.adapter.mvc.RuntimeRestInvokerResponse

interface ExternalRequestFacade {
    fun toRuntimeRestInvoker(command: RuntimeRestInvokerCommand): RuntimeRestInvokerResponse
}
