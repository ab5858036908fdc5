package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

/**
 * Odczytuje kod profilu jako wartość wejściową dla ImportDomainConfiguration.
 */
internal object ImportDomainConfigurationGrantInputValue : Function1<GetAccessInfoQuery, String?> {
    /**
     * A null profile code is returned unchanged as the grant input.
     */
    override fun invoke(query: GetAccessInfoQuery) = query.profileCode
}
