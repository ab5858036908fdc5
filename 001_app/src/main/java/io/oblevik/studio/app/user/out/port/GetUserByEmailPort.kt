/*
 * Output port reading one user by e-mail, failing when none exists.
 */
package io.oblevik.studio.app.user.out.port

import io.oblevik.studio.domain.user.User

interface GetUserByEmailPort {
    fun handle(event: GetUserByEmailEvent): User
}
