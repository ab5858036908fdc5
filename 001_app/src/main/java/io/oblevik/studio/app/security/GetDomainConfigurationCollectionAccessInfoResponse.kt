/*
 * Maps each collection of the result through CollectionAccessInfoDto.from and keeps their order;
 * an empty result gives an empty list.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.dto.GetDomainConfigurationCollectionAccessInfoResult

data class GetDomainConfigurationCollectionAccessInfoResponse(
    val collections: List<CollectionAccessInfoDto>,
) {
    companion object {
        fun from(result: GetDomainConfigurationCollectionAccessInfoResult) =
            GetDomainConfigurationCollectionAccessInfoResponse(result.collections.map { CollectionAccessInfoDto.from(it) })
    }
}
