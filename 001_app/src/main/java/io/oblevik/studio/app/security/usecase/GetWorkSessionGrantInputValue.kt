package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

/**
 * Brak wartości wejściowej dla tego uprawnienia.
 */
internal object GetWorkSessionGrantInputValue : Function1<GetAccessInfoQuery, Unit> {
    /**
     * The query is ignored; the block body returns Unit without reading any field.
     */
    override fun invoke(query: GetAccessInfoQuery) {
    }
}
