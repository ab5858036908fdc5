/*
 * Implements the runtime token facade by passing each of its three operations straight to the
 * matching use case. Authorization and validation happen inside those use cases, not here.
 */
package io.oblevik.studio.app.runtimeToken.usecases

import io.oblevik.studio.app.runtimeToken.dto.CreateRuntimeTokenCommand
import io.oblevik.studio.app.runtimeToken.dto.CreateRuntimeTokenResult
import io.oblevik.studio.app.runtimeToken.dto.DeleteRuntimeTokenListCommand
import io.oblevik.studio.app.runtimeToken.dto.DeleteRuntimeTokenListResult
import io.oblevik.studio.app.runtimeToken.dto.GetRuntimeTokenListQuery
import io.oblevik.studio.app.runtimeToken.dto.GetRuntimeTokenListResult

/**
 * Holds no state of its own beyond the three injected use cases. Each call returns exactly what
 * its use case returns and lets any exception from it propagate.
 */
class DefaultRuntimeTokenFacade(
    private val getRuntimeTokenListUseCase: GetRuntimeTokenListUseCase,
    private val createRuntimeTokenUseCase: CreateRuntimeTokenUseCase,
    private val deleteRuntimeTokenUseCase: DeleteRuntimeTokenUseCase,
) : RuntimeTokenFacade {

    override fun getRuntimeTokens(query: GetRuntimeTokenListQuery): GetRuntimeTokenListResult =
        getRuntimeTokenListUseCase.handle(query)

    override fun createRuntimeToken(command: CreateRuntimeTokenCommand): CreateRuntimeTokenResult =
        createRuntimeTokenUseCase.handle(command)

    /**
     * The delete use case checks delete access before it calls its port.
     */
    override fun deleteRuntimeTokenList(command: DeleteRuntimeTokenListCommand): DeleteRuntimeTokenListResult =
        deleteRuntimeTokenUseCase.handle(command)
}
