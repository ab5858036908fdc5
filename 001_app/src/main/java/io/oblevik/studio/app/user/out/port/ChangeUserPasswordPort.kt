/*
 * Output port for password changes, implemented by UserAdapter.
 */
package io.oblevik.studio.app.user.out.port

interface ChangeUserPasswordPort {
    fun handle(event: ChangeUserPasswordEvent)
}
