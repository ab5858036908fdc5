/*
 * Outbound boundary that returns domain RuntimeToken values for a list request.
 */
package io.oblevik.studio.app.runtimeToken.out.port

import io.oblevik.studio.domain.token.RuntimeToken

interface GetRuntimeTokenListPort {
    fun handle(event: GetRuntimeTokenListEvent): List<RuntimeToken>
}
