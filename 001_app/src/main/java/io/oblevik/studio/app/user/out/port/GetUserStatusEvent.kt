/*
 * Event that carries the login whose current status is requested.
 */
package io.oblevik.studio.app.user.out.port

data class GetUserStatusEvent(val userLogin: String)
