/*
 * Serves a read of one external source: it checks access for the requested code and profile code,
 * turns the query into a port event, fetches the source through the outbound port and maps it into
 * the result. If the access check throws, the port is never called.
 */
package io.oblevik.studio.app.externalsource.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.externalsource.dto.GetExternalSourceQuery
import io.oblevik.studio.app.externalsource.dto.GetExternalSourceResult
import io.oblevik.studio.app.externalsource.out.port.GetExternalSourceEvent
import io.oblevik.studio.app.externalsource.out.port.GetExternalSourcePort
import io.oblevik.studio.app.security.AuthorizationFacade

internal class GetExternalSourceUseCase(
    private val getExternalSourcePort: GetExternalSourcePort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<GetExternalSourceQuery, GetExternalSourceResult> {

    override fun handle(input: GetExternalSourceQuery): GetExternalSourceResult {

        authorizationFacade.checkGetExternalSourceAccess(input.code, input.profileCode)

        val event = GetExternalSourceEvent.from(input)
        val source = getExternalSourcePort.handle(event)

        return GetExternalSourceResult.from(source)
    }
}
