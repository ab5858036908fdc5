package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

/**
 * Returns the query's profileCode unchanged; null passes straight through.
 */
private object CreateDomainConfigurationElementReferenceGrantInputValue : (GetAccessInfoQuery) -> String? {
    override fun invoke(it: GetAccessInfoQuery) = it.profileCode
}
