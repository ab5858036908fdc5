/*
 * Input of SetTagsUseCase: every code gets tags, and a null setTagsInAllVersions counts as false.
 */
package io.oblevik.studio.app.tag.dto

import io.oblevik.studio.app.security.ElementType

data class SetTagsCommand(
    val type: ElementType,
    val codes: Set<String>,
    val tags: Set<String>,
    val setTagsInAllVersions: Boolean?,
    val profileCode: String?,
)
