package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

/**
 * Odczytuje kod profilu jako wartość wejściową dla uprawnienia kontekstu importu.
 */
internal object ImportContextGrantInputValue : Function1<GetAccessInfoQuery, String?> {
    /**
     * A missing profile code passes through as null rather than failing here.
     */
    override fun invoke(query: GetAccessInfoQuery) = query.profileCode
}
