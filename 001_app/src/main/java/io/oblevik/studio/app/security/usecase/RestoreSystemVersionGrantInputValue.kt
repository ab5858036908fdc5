package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

/**
 * Odczytuje kod profilu jako wartość wejściową dla RestoreSystemVersion.
 */
internal object RestoreSystemVersionGrantInputValue : Function1<GetAccessInfoQuery, String?> {
    /**
     * A null profile code is returned unchanged as the input value.
     */
    override fun invoke(query: GetAccessInfoQuery) = query.profileCode
}
