/*
 * Output port that stores a new tag given in a CreateTagEvent.
 */
package io.oblevik.studio.app.tag.out.port

interface CreateTagPort {
    fun handle(event: CreateTagEvent)
}

data class CreateTagEvent(val tag: Tag)
