/*
 * Applies an update to an external source: access is checked for the code and profile code, the
 * command becomes an update event handed to the outbound port, and a fixed result is returned.
 */
package io.oblevik.studio.app.externalsource.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.externalsource.dto.UpdateExternalSourceCommand
import io.oblevik.studio.app.externalsource.dto.UpdateExternalSourceResult
import io.oblevik.studio.app.externalsource.out.port.UpdateExternalSourceEvent
import io.oblevik.studio.app.externalsource.out.port.UpdateExternalSourcePort
import io.oblevik.studio.app.security.AuthorizationFacade

internal class UpdateExternalSourceUseCase(
    private val updateExternalSourcePort: UpdateExternalSourcePort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<UpdateExternalSourceCommand, UpdateExternalSourceResult> {

    override fun handle(input: UpdateExternalSourceCommand): UpdateExternalSourceResult {
        authorizationFacade.checkUpdateExternalSourceAccess(input.code, input.profileCode)

        val event = UpdateExternalSourceEvent.from(input)
        updateExternalSourcePort.handle(event)

        // Nothing from the port call is inspected, so every update that does not throw gets this
        // same SUCCESS value.
        return UpdateExternalSourceResult.SUCCESS
    }
}
