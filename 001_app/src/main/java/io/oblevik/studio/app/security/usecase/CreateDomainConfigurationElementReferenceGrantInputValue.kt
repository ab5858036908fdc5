/*
 * Extracts profileCode from the access-info query and returns it unchanged, including null when
 * missing.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

internal object CreateDomainConfigurationElementReferenceGrantInputValue : (GetAccessInfoQuery) -> String? {
    override fun invoke(query: GetAccessInfoQuery) = query.profileCode
}
