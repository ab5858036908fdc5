/*
 * Carries the collection path; the caller supplies the profile code when building the query.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.dto.GetDomainConfigurationCollectionAccessInfoQuery

data class GetDomainConfigurationCollectionAccessInfoRequest(
    val path: String,
) {
    fun toQuery(profileCode: String) = GetDomainConfigurationCollectionAccessInfoQuery(path, profileCode)
}
