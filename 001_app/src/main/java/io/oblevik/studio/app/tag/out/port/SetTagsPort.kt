package io.oblevik.studio.app.tag.out.port

/**
 * Replaces the tag set of each element; tags not in the set are taken off.
 */
interface SetTagsPort {
    fun handle(event: SetTagsEvent)
}
