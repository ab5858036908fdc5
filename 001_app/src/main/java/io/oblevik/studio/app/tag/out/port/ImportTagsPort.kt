package io.oblevik.studio.app.tag.out.port

/**
 * Adds the tags not stored yet and sets the access-control flag of those that are.
 */
interface ImportTagsPort {
    fun handle(event: ImportTagsEvent)
}

data class ImportTagsEvent(val tags: List<Tag>)
