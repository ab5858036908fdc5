package io.oblevik.studio.app.tag.out.port

import io.oblevik.studio.app.tag.out.GetTagListEvent

interface GetTagListPort {
    fun handle(event: GetTagListEvent): List<TagListElement>

    /**
     * usages is the number of elements carrying the tag, or null when usages were not checked.
     */
    data class TagListElement(val tag: Tag, val usages: Int?)
}
