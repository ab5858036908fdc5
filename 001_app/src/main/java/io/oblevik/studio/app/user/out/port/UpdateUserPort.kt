/*
 * Outbound port that applies a user update described by an UpdateUserEvent.
 */
package io.oblevik.studio.app.user.out.port

interface UpdateUserPort {
    fun handle(event: UpdateUserEvent)
}
