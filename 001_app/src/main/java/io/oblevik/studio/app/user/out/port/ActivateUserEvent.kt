/*
 * Event that carries the login of the user to be activated.
 */
package io.oblevik.studio.app.user.out.port

data class ActivateUserEvent(val userLogin: String)
