package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

/**
 * Odczytuje identyfikator sesji pracy jako wartość wejściową dla RemoveElementsFromWorkSession.
 */
internal object RemoveElementsFromWorkSessionGrantInputValue : Function1<GetAccessInfoQuery, Int?> {
    /**
     * A null work session id is passed on as null, not rejected here.
     */
    override fun invoke(query: GetAccessInfoQuery) = query.workSessionId
}
