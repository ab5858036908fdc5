/*
 * A login attempt's login and outcome, to be stored as an event.
 */
package io.oblevik.studio.app.user.out.port

data class CreateLoginEvent(val userLogin: String, val type: LoginEventType)
