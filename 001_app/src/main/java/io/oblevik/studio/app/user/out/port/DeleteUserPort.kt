/*
 * Output port deleting a user; UserAdapter throws for an unknown login.
 */
package io.oblevik.studio.app.user.out.port

interface DeleteUserPort {
    fun handle(event: DeleteUserEvent)
}
