/*
 * Login of the user whose stored record is to be removed.
 */
package io.oblevik.studio.app.user.out.port

data class DeleteUserEvent(val userLogin: String)
