/*
 * Declares the list, create and delete runtime token operations as a facade that extends the
 * inbound runtime token port. Its implementation, DefaultRuntimeTokenFacade, forwards each
 * operation to one use case.
 */
package io.oblevik.studio.app.runtimeToken.usecases

import io.oblevik.studio.app.runtimeToken.dto.CreateRuntimeTokenCommand
import io.oblevik.studio.app.runtimeToken.dto.CreateRuntimeTokenResult
import io.oblevik.studio.app.runtimeToken.dto.DeleteRuntimeTokenListCommand
import io.oblevik.studio.app.runtimeToken.dto.DeleteRuntimeTokenListResult
import io.oblevik.studio.app.runtimeToken.dto.GetRuntimeTokenListQuery
import io.oblevik.studio.app.runtimeToken.dto.GetRuntimeTokenListResult
import io.oblevik.studio.app.runtimeToken.`in`.port.RuntimeTokenPort

interface RuntimeTokenFacade : RuntimeTokenPort {
    /**
     * Each method is an override, so its signature must stay in step with the port it restates.
     */
    override fun getRuntimeTokens(query: GetRuntimeTokenListQuery): GetRuntimeTokenListResult
    override fun createRuntimeToken(command: CreateRuntimeTokenCommand): CreateRuntimeTokenResult
    override fun deleteRuntimeTokenList(command: DeleteRuntimeTokenListCommand): DeleteRuntimeTokenListResult
}
