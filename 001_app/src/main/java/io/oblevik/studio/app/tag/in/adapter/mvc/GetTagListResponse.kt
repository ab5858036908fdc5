package io.oblevik.studio.app.tag.`in`.adapter.mvc

import io.oblevik.studio.app.tag.dto.GetTagListResult

data class GetTagListResponse(val tags: List<Tag>) {
    /**
     * usages is null unless the request asked to check usages.
     */
    data class Tag(val name: String, val accessControl: Boolean, val usages: Int?)

    companion object {
        fun from(result: GetTagListResult) =
            GetTagListResponse(result.tags.map { Tag(it.name, it.accessControl, it.usages) })
    }
}
