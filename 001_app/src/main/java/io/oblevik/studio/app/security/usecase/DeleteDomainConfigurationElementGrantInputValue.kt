/*
 * Singleton function returning a Pair of domainPath (first) and profileCode (second), both taken
 * unchanged from the query and typed as nullable.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

object DeleteDomainConfigurationElementGrantInputValue : (GetAccessInfoQuery) -> Pair<String?, String?> {
    override fun invoke(input: GetAccessInfoQuery) = Pair(input.domainPath, input.profileCode)
}
