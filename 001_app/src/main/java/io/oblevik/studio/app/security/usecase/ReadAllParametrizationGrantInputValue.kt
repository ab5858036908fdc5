package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

/**
 * Brak wartości wejściowej dla tego uprawnienia.
 */
internal object ReadAllParametrizationGrantInputValue : Function1<GetAccessInfoQuery, Unit> {
    /**
     * Ignores the query and returns Unit, so no value feeds the check.
     */
    override fun invoke(query: GetAccessInfoQuery) = Unit
}
