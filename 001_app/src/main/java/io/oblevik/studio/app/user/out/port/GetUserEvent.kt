/*
 * Login of the single user that GetUserPort reads.
 */
package io.oblevik.studio.app.user.out.port

data class GetUserEvent(val userLogin: String)
