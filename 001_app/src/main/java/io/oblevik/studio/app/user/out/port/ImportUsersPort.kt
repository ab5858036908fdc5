/*
 * Output port importing users, implemented by UserAdapter one user at a time.
 */
package io.oblevik.studio.app.user.out.port

interface ImportUsersPort {
    fun handle(event: ImportUsersEvent)
}
