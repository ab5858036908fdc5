/*
 * Outbound port that applies a user activation described by an event.
 */
package io.oblevik.studio.app.user.out.port

interface ActivateUserPort {
    fun handle(event: ActivateUserEvent)
}
