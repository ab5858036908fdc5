/*
 * Event that carries the login of the user to be blocked.
 */
package io.oblevik.studio.app.user.out.port

data class BlockUserEvent(val userLogin: String)
