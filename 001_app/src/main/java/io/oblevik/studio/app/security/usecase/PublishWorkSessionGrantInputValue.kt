package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

/**
 * Odczytuje identyfikator sesji pracy jako wartość wejściową dla PublishWorkSession.
 */
internal object PublishWorkSessionGrantInputValue : Function1<GetAccessInfoQuery, Int?> {
    /**
     * A null work session id is passed on as null, not rejected.
     */
    override fun invoke(query: GetAccessInfoQuery) = query.workSessionId
}
