package io.oblevik.studio.app.tag.`in`.adapter.mvc

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.common.validation.EachNotBlank
import io.oblevik.studio.app.security.ElementType
import io.oblevik.studio.app.tag.dto.SetTagsCommand
import jakarta.validation.constraints.NotEmpty

/**
 * Every element named in codes gets the tag set tags. Flow codes are given without the flow prefix.
 */
data class SetTagsRequest(
    val type: ElementType,
    @field:NotEmpty @field:EachNotBlank val codes: Set<String>,
    @field:EachNotBlank val tags: Set<String>,
    val setTagsInAllVersions: Boolean? = null,
) {
    fun toCommand(profileCode: String?) = SetTagsCommand(
        type = type,
        codes = if (type == ElementType.FLOW) codes.map { FlowPrefix.withPrefix(it) }.toSet() else codes,
        tags = tags,
        setTagsInAllVersions = setTagsInAllVersions,
        profileCode = profileCode,
    )
}
