/*
 * Access info per collection: for each element, its path, its code and flags for reading, writing,
 * header update, deletion and cloning.
 */
package io.oblevik.studio.app.security.dto

data class GetDomainConfigurationCollectionAccessInfoResult(
    val collections: List<CollectionAccessInfo>,
) {

    data class CollectionAccessInfo(
        val code: String,
        val elements: List<ElementAccessInfo>,
    )

    data class ElementAccessInfo(
        val path: String,
        val code: String,
        val read: Boolean,
        val write: Boolean,
        val updateHeader: Boolean,
        val delete: Boolean,
        val clone: Boolean,
    )
}
