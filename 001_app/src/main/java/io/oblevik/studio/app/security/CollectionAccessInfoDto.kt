/*
 * Holds a collection's code and the access flags of its elements, copied from a domain
 * configuration access-info result so the result type stays out of callers.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.dto.GetDomainConfigurationCollectionAccessInfoResult

data class CollectionAccessInfoDto(
    val code: String,
    val elements: List<ElementAccessInfoDto>
) {
    companion object {
        /**
         * Keeps the source's element order, and an empty element list maps to an empty list.
         */
        fun from(result: GetDomainConfigurationCollectionAccessInfoResult.CollectionAccessInfo): CollectionAccessInfoDto {
            return CollectionAccessInfoDto(
                code = result.code,
                elements = result.elements.map { ElementAccessInfoDto.from(it) }
            )
        }
    }
}
