package io.oblevik.studio.app.tag.out.port

/**
 * Returns the tags the current user may put on elements: every tag without access control and the
 * access-control tags the user holds the right of the same name for.
 */
interface GetAvailableTagsPort {
    fun handle(event: GetAvailableTagsEvent): List<Tag>
}
