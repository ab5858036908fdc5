/*
 * Takes only the profile code from the query, null if absent, as this grant's input.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

object VerifyImportDomainConfigurationGrantInputValue : (GetAccessInfoQuery) -> String? {
    override operator fun invoke(query: GetAccessInfoQuery): String? {
        return query.profileCode
    }
}
