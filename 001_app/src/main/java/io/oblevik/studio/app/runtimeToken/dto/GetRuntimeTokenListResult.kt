/*
 * Wraps a list of domain RuntimeToken objects as the listing outcome.
 */
package io.oblevik.studio.app.runtimeToken.dto

import io.oblevik.studio.domain.token.RuntimeToken

class GetRuntimeTokenListResult(
        val runtimeTokens: List<RuntimeToken>
)
