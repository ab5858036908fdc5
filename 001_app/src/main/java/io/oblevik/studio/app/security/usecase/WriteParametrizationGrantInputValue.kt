package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

// Accepts the query without any further processing.
internal object WriteParametrizationGrantInputValue : (GetAccessInfoQuery) -> Unit {
    /**
     * Returns Unit for every query, with no side effects.
     */
    override fun invoke(input: GetAccessInfoQuery) = Unit
}
