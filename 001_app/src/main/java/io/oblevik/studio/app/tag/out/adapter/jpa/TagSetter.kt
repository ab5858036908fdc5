package io.oblevik.studio.app.tag.out.adapter.jpa

import io.oblevik.studio.app.tag.out.port.SetTagsEvent

/**
 * Sets the tags of the elements of one type in that type's storage; SetTagsPort hands each event
 * to the setter of its type.
 */
interface TagSetter {
    val type: SetTagsEvent.Type
    fun handle(event: SetTagsEvent)
}
