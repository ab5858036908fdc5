/*
 * Passes the one facade call straight to RuntimeRestInvokerUseCase with no checks or mapping; the
 * authorization check happens inside the use case.
 */
package io.oblevik.studio.app.externalrequest.usecases

import io.oblevik.studio.app.externalrequest.dto.RuntimeRestInvokerCommand
import io.oblevik.studio.app.externalrequest.`in`.adapter.mvc.RuntimeRestInvokerResponse

class DefaultExternalRequestFacade(private val runtimeRestInvokerUseCase: RuntimeRestInvokerUseCase) : ExternalRequestFacade {
    override fun toRuntimeRestInvoker(command: RuntimeRestInvokerCommand): RuntimeRestInvokerResponse =
        runtimeRestInvokerUseCase.handle(command)
}
