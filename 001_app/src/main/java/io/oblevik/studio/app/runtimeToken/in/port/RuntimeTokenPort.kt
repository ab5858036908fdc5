/*
 * Defines the inbound use-case boundary for tokens with one method per operation. Each method
 * takes a command or query object and returns a result object, which the web adapter then maps to
 * its own response types.
 */
package io.oblevik.studio.app.runtimeToken.`in`.port

import io.oblevik.studio.app.runtimeToken.dto.CreateRuntimeTokenCommand
import io.oblevik.studio.app.runtimeToken.dto.CreateRuntimeTokenResult
import io.oblevik.studio.app.runtimeToken.dto.DeleteRuntimeTokenListCommand
import io.oblevik.studio.app.runtimeToken.dto.DeleteRuntimeTokenListResult
import io.oblevik.studio.app.runtimeToken.dto.GetRuntimeTokenListQuery
import io.oblevik.studio.app.runtimeToken.dto.GetRuntimeTokenListResult

interface RuntimeTokenPort {
    fun getRuntimeTokens(query: GetRuntimeTokenListQuery): GetRuntimeTokenListResult
    fun createRuntimeToken(command: CreateRuntimeTokenCommand): CreateRuntimeTokenResult
    fun deleteRuntimeTokenList(command: DeleteRuntimeTokenListCommand): DeleteRuntimeTokenListResult
}
