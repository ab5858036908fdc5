/*
 * Outgoing boundary whose implementation carries out the removal described by an event, returning
 * nothing.
 */
package io.oblevik.studio.app.worksession.out.port

interface RemoveElementFromWorkSessionPort {

    fun handle(event: RemoveElementFromWorkSessionEvent)
}
