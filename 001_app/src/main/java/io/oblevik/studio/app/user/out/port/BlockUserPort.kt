/*
 * Outbound port that applies a user block described by an event.
 */
package io.oblevik.studio.app.user.out.port

interface BlockUserPort {
    fun handle(event: BlockUserEvent)
}
