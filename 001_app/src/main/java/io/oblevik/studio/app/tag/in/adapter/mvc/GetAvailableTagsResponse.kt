/*
 * Response body listing the available tag names, copied unchanged from GetAvailableTagsResult.
 */
package io.oblevik.studio.app.tag.`in`.adapter.mvc

import io.oblevik.studio.app.tag.dto.GetAvailableTagsResult

data class GetAvailableTagsResponse(val tags: List<String>) {
    companion object {
        fun from(result: GetAvailableTagsResult) = GetAvailableTagsResponse(result.tags)
    }
}
