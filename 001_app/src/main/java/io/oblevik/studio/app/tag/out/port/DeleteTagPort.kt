/*
 * Output port that removes the tag named in its DeleteTagEvent.
 */
package io.oblevik.studio.app.tag.out.port

interface DeleteTagPort {
    fun handle(event: DeleteTagEvent)
}

data class DeleteTagEvent(val name: String)
