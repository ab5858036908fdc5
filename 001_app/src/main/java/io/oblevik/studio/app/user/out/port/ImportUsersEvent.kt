/*
 * Users to import; each one is created or updated by login.
 */
package io.oblevik.studio.app.user.out.port

import io.oblevik.studio.domain.user.User

data class ImportUsersEvent(val users: List<User>)
