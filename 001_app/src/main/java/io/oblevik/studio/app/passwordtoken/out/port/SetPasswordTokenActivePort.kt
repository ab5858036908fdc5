/*
 * Marks a stored token ACTIVE; the JPA adapter ignores tokens it cannot find.
 */
package io.oblevik.studio.app.passwordtoken.out.port

interface SetPasswordTokenActivePort {
    fun handle(event: SetPasswordTokenActiveEvent)
}
