/*
 * Output port reading one user by login; UserAdapter throws when the user is missing.
 */
package io.oblevik.studio.app.user.out.port

import io.oblevik.studio.domain.user.User

interface GetUserPort {
    fun handle(event: GetUserEvent): User
}
