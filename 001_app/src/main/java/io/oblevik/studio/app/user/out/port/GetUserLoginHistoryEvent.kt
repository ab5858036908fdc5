/*
 * The login whose login events are requested, newest first.
 */
package io.oblevik.studio.app.user.out.port

data class GetUserLoginHistoryEvent(val userLogin: String)
