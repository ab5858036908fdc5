/*
 * Lists runtime tokens after checking the caller's read access, fetching them through the list
 * port and wrapping the port's answer in a result object.
 */
package io.oblevik.studio.app.runtimeToken.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.runtimeToken.dto.GetRuntimeTokenListQuery
import io.oblevik.studio.app.runtimeToken.dto.GetRuntimeTokenListResult
import io.oblevik.studio.app.runtimeToken.out.port.GetRuntimeTokenListEvent
import io.oblevik.studio.app.runtimeToken.out.port.GetRuntimeTokenListPort
import io.oblevik.studio.app.security.AuthorizationFacade

class GetRuntimeTokenListUseCase(
    private val getRuntimeTokenListPort: GetRuntimeTokenListPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<GetRuntimeTokenListQuery, GetRuntimeTokenListResult> {

    override fun handle(input: GetRuntimeTokenListQuery): GetRuntimeTokenListResult {
        authorizationFacade.checkGetRuntimeTokensAccess()

        // The query is not passed on. A fresh event built with no arguments is sent, so nothing in
        // the query affects the request.
        val result = getRuntimeTokenListPort.handle(GetRuntimeTokenListEvent())
        return GetRuntimeTokenListResult(result)
    }
}
