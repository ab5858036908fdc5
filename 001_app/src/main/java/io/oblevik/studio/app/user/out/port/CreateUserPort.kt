/*
 * Output port creating a user; UserAdapter rejects an existing login.
 */
package io.oblevik.studio.app.user.out.port

interface CreateUserPort {
    fun handle(event: CreateUserEvent)
}
