/*
 * Holds one element's path, code and its read, write, header update, delete and clone permission
 * flags. It is copied field for field from the matching access-info result entry.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.dto.GetDomainConfigurationCollectionAccessInfoResult

data class ElementAccessInfoDto(
    val path: String,
    val code: String,
    val read: Boolean,
    val write: Boolean,
    val updateHeader: Boolean,
    val delete: Boolean,
    val clone: Boolean
) {
    companion object {
        /**
         * Each flag is copied as is, with no defaulting or combining, so a false in the result
         * stays false here.
         */
        fun from(result: GetDomainConfigurationCollectionAccessInfoResult.ElementAccessInfo): ElementAccessInfoDto {
            return ElementAccessInfoDto(
                path = result.path,
                code = result.code,
                read = result.read,
                write = result.write,
                updateHeader = result.updateHeader,
                delete = result.delete,
                clone = result.clone
            )
        }
    }
}
