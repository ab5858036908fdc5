package io.oblevik.studio.app.tag.out.port

/**
 * Gives the tag stored under name the values of tag, its name included.
 */
interface UpdateTagPort {
    fun handle(event: UpdateTagEvent)
}

data class UpdateTagEvent(val name: String, val tag: Tag)
